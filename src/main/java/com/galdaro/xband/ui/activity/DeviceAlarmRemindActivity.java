/*
 * Shows and changes band reminder switches. On open, the sedentary and drink switches are read
 * from the band, and the phone and message switches are taken from DeviceCache key 18. That key is
 * shown at once and again after a fresh read. Every switch reports to onToggleCheckedChanged,
 * which writes the change to the band. setQuietly updates a switch without firing that listener,
 * so values read from the band are not sent straight back.
 */
package com.galdaro.xband.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.MessageEntity;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindActivity;
import com.galdaro.xband.ui.view.SettingItemView;
import com.galdaro.xband.ui.view.TitleBar;
import com.jxr202.colorful_ui.ItemView;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.req.SwitchSettingReq;
import com.lanriren.api.rsp.ReadANCSRsp;
import com.lanriren.api.rsp.SettingDataRsp;

public class DeviceAlarmRemindActivity extends DeviceBaseActivity implements SettingItemView.CheckChangeListener {

    ViewGroup mLayout;
    TitleBar mTitleBar;
    SettingItemView mSedentary;
    SettingItemView mWater;
    SettingItemView mPhone;
    SettingItemView mMsm;
    TextView mScheduleLabel;
    ItemView mScheduleRemind;

    private OdmHandle mOdm;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_device_alarm_remind);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mOdm = OdmHandle.getInstance(this);
        readSwitch(SwitchSettingReq.SEDENTARY, mSedentary);
        readSwitch(SwitchSettingReq.DRINK, mWater);
        mOdm.executeReqCmd(new SimpleKeyReq((byte) 0x61), new IOdmOpResponse<ReadANCSRsp>() {
            @Override
            public void onDataResponse(ReadANCSRsp rsp) {
                if (rsp.getStatus() == 0) {
                    DeviceCache.getInstance().put(18, new MessageEntity(rsp.getStateMask()));
                    showMessageStates();
                }
            }
        });
        // Draws any cached message states at once. The response above redraws them once the band
        // answers.
        showMessageStates();
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
        for (SettingItemView item : new SettingItemView[]{mSedentary, mWater, mPhone, mMsm}) {
            item.setOnCheckChangeListener(this);
        }
    }

    /**
     * The listener is taken off while the value is set, so a programmatic change does not reach
     * onToggleCheckedChanged and trigger a write.
     */
    private void setQuietly(SettingItemView item, boolean checked) {
        item.setOnCheckChangeListener(null);
        item.setToggleChecked(checked);
        item.setOnCheckChangeListener(this);
    }

    private void readSwitch(byte key, final SettingItemView item) {
        // The read request key is the switch key plus one. The toggle follows the first data byte,
        // where any nonzero value means on.
        mOdm.executeReqCmd(new SimpleKeyReq((byte) (key + 1)), new IOdmOpResponse<SettingDataRsp>() {
            @Override
            public void onDataResponse(SettingDataRsp rsp) {
                if (rsp.getStatus() == 0) {
                    setQuietly(item, rsp.getData()[0] != 0);
                }
            }
        });
    }

    private void showMessageStates() {
        Object cache = DeviceCache.getInstance().get(18);
        // With nothing cached under key 18, the phone and message toggles keep their layout state.
        if (cache instanceof MessageEntity) {
            setQuietly(mPhone, ((MessageEntity) cache).states[0]);
            setQuietly(mMsm, ((MessageEntity) cache).states[1]);
        }
    }

    @Override
    public void onToggleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.tgl_sedentary) {
            sendWithDialog(new SwitchSettingReq(SwitchSettingReq.SEDENTARY, isChecked));
        } else if (id == R.id.tgl_drink) {
            sendWithDialog(new SwitchSettingReq(SwitchSettingReq.DRINK, isChecked));
        } else {
            Object cache = DeviceCache.getInstance().get(18);
            if (cache instanceof MessageEntity) {
                ((MessageEntity) cache).states[id == R.id.tgl_phone ? 0 : 1] = isChecked;
                sendWithDialog(((MessageEntity) cache).getMessageInput());
            }
        }
    }

    /**
     * Left empty, so no status handling runs here and the screen stays open after each write.
     */
    @Override
    protected void onStatus(int status) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping a row toggles its switch, and that goes through onToggleCheckedChanged and
            // sends the new value.
            case R.id.sedentary_layout:
                ((CompoundButton) findViewById(R.id.tgl_sedentary)).toggle();
                break;
            case R.id.drink_layout:
                ((CompoundButton) findViewById(R.id.tgl_drink)).toggle();
                break;
            case R.id.schedule_remind:
                startActivity(new Intent(this, ScheduleRemindActivity.class));
                break;
            case R.id.social_layout:
                startActivity(new Intent(this, DeviceCallSmsRemindActivity.class));
                break;
        }
    }
}
