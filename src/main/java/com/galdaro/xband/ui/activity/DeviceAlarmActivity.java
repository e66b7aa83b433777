/*
 * Edits one band alarm, chosen by the index extra, which selects a slot in
 * DeviceCache.sAlarmArray. A cached alarm is shown at once. With no cache, a default is shown and
 * the band is asked for that slot; a matching reply replaces the default. Time and weekday edits
 * change mAlarm in place. Confirm stores it in the cache and sends it, and a status of 0 closes
 * the screen.
 */
package com.galdaro.xband.ui.activity;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.MyAlarmEntity;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.TitleBar;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.SettingDataRsp;

import java.util.Locale;

public class DeviceAlarmActivity extends DeviceBaseActivity {

    public static final String EXTRA_INDEX = "index";

    TitleBar mTitleBar;
    TextView mTvAlarmTime;
    EditText mEtAlarmName;
    ImageView mMonday;
    ImageView mTuesday;
    ImageView mWednesday;
    ImageView mThursday;
    ImageView mFriday;
    ImageView mSaturday;
    ImageView mSunday;

    /**
     * Ordered Monday to Sunday, so array position i matches bit i of weekMask.
     */
    private ImageView[] mDays;
    private MyAlarmEntity mAlarm;
    private OdmHandle mOdm;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_device_alarm);
        ButterKnife.bind(this);
        mDays = new ImageView[]{mMonday, mTuesday, mWednesday, mThursday, mFriday, mSaturday, mSunday};
    }

    @Override
    public void initData() {
        mOdm = OdmHandle.getInstance(this);
        // With no extra, slot 0 is edited.
        final int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        Object cache = DeviceCache.getInstance().get(DeviceCache.sAlarmArray[index]);
        if (cache instanceof MyAlarmEntity) {
            mAlarm = (MyAlarmEntity) cache;
            mEtAlarmName.setText(mAlarm.name);
        } else {
            mAlarm = new MyAlarmEntity(index, false, 8, 0, 0);
            mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x24, new byte[]{(byte) index}),
                    new IOdmOpResponse<SettingDataRsp>() {
                        @Override
                        public void onDataResponse(SettingDataRsp rsp) {
                            byte[] d = rsp.getData();
                            // Checking that the first byte equals index drops replies for another
                            // slot. isFinishing stops a late reply from redrawing a closed screen.
                            if (rsp.getStatus() == 0 && d[0] == index && !isFinishing()) {
                                // The mask keeps only the seven low bits, one per day view. For
                                // example, 0x85 becomes 0x05, which selects Monday (bit 0) and
                                // Wednesday (bit 2). This path leaves the name field empty.
                                mAlarm = new MyAlarmEntity(index, d[1] != 0, d[2], d[3], d[4] & 0x7F);
                                showAlarm();
                            }
                        }
                    });
        }
        // Draws the cached or default alarm at once. A device reply redraws it later.
        showAlarm();
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    private void showAlarm() {
        // Locale.US keeps ASCII digits and zero padding, so hour 7 and minute 5 show as "07:05".
        mTvAlarmTime.setText(String.format(Locale.US, "%02d:%02d", mAlarm.hour, mAlarm.minute));
        for (int i = 0; i < mDays.length; i++) {
            mDays[i].setSelected((mAlarm.weekMask & (1 << i)) != 0);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rel_alarm) {
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker picker, int hour, int minute) {
                    mAlarm.hour = hour;
                    mAlarm.minute = minute;
                    showAlarm();
                }
            }, mAlarm.hour, mAlarm.minute, true).show();
        } else if (id == R.id.btn_alarm_clock_confirm) {
            sendAlarm();
        } else {
            int[] rows = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday,
                    R.id.saturday, R.id.sunday};
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] == id) {
                    // XOR flips one day. Tapping Tuesday (i = 1) on mask 5 gives 7, and tapping it
                    // again gives 5.
                    mAlarm.weekMask ^= 1 << i;
                    showAlarm();
                }
            }
        }
    }

    private void sendAlarm() {
        // Saving always turns the alarm on. The cache is written before the band answers, so it
        // holds the edited alarm whatever status comes back.
        mAlarm.enable = true;
        mAlarm.name = mEtAlarmName.getText().toString();
        DeviceCache.getInstance().put(DeviceCache.sAlarmArray[mAlarm.index], mAlarm);
        sendWithDialog(mAlarm.getAlarmInput());
    }

    @Override
    protected void onStatus(int status) {
        super.onStatus(status);
        // Only a zero status closes the screen; any other status leaves it open for another try.
        if (status == 0) {
            finish();
        }
    }
}
