/*
 * Edits one schedule. initData loads it by the id extra, or builds a new one in memory. Pickers
 * and toggles change only the in-memory object and redraw through show. Only confirm writes it to
 * the database and sends a ScheduleReq to the band behind the progress dialog; onStatus then shows
 * the toast and closes the screen. Week days live in a 7-bit mask, bit 0 for Monday through bit 6
 * for Sunday.
 */
package com.galdaro.xband.ui.activity.device;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.ScheduleCache;
import com.galdaro.xband.db.dao.ScheduleCacheDao;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.TitleBar;
import com.jxr202.colorful_ui.ItemView;
import com.lanriren.api.req.ScheduleReq;

import java.nio.charset.Charset;
import java.util.Locale;

public class ScheduleRemindDetailActivity extends DeviceBaseActivity {

    /**
     * Read as a long extra; a missing extra gives -1, which starts a new schedule.
     */
    public static final String EXTRA_ID = "id";

    ViewGroup mLayout;
    TitleBar mTitleBar;
    EditText mTitle;
    TextView mStartTime;
    TextView mEndTime;
    TextView mRepeat;
    ItemView mMonday;
    ItemView mTuesday;
    ItemView mWednesday;
    ItemView mThursday;
    ItemView mFriday;
    ItemView mSaturday;
    ItemView mSunday;
    ImageView mMondayImage;
    ImageView mTuesdayImage;
    ImageView mWednesdayImage;
    ImageView mThursdayImage;
    ImageView mFridayImage;
    ImageView mSaturdayImage;
    ImageView mSundayImage;

    private ImageView[] mDayImages;
    private ScheduleCache mSchedule;
    private ScheduleCacheDao mDao;

    /**
     * Shared with the list screen for its row text; start 9:00, end 10:00, not repeating, gives
     * "09:00 - 10:00  " followed by the once string.
     */
    public static String describe(Context context, ScheduleCache s) {
        return String.format(Locale.US, "%02d:%02d - %02d:%02d  %s", s.getStartHour(), s.getStartMinute(),
                s.getEndHour(), s.getEndMinute(),
                context.getString(s.getRepeat() ? R.string.schedule_weekly : R.string.schedule_once));
    }

    @Override
    public void initUI() {
        setContentView(R.layout.activity_schedule_remind_detail);
        ButterKnife.bind(this);
        // The order must match both the mask bits in show and the rows array in onViewClicked, so
        // index i always means the same day.
        mDayImages = new ImageView[]{mMondayImage, mTuesdayImage, mWednesdayImage, mThursdayImage,
                mFridayImage, mSaturdayImage, mSundayImage};
    }

    @Override
    public void initData() {
        mDao = MyApplication.getInstance().getDaoSession().getScheduleCacheDao();
        long id = getIntent().getLongExtra(EXTRA_ID, -1);
        // A negative id skips the lookup; an id with no stored row also yields null, and both
        // cases fall through to a new schedule.
        mSchedule = id < 0 ? null : mDao.load(id);
        if (mSchedule == null) {
            // Not stored until confirm, so leaving with back discards it.
            mSchedule = new ScheduleCache(null, "", 9, 0, 10, 0, false, 0);
        }
        mTitle.setText(mSchedule.getTitle());
        show();
    }

    @Override
    public void initListener() {
        finishOnBack(mTitleBar);
    }

    private void show() {
        mStartTime.setText(String.format(Locale.US, "%02d:%02d", mSchedule.getStartHour(), mSchedule.getStartMinute()));
        mEndTime.setText(String.format(Locale.US, "%02d:%02d", mSchedule.getEndHour(), mSchedule.getEndMinute()));
        mRepeat.setText(mSchedule.getRepeat() ? R.string.schedule_weekly : R.string.schedule_once);
        for (int i = 0; i < mDayImages.length; i++) {
            // Bit i selects image i; a mask of 5 (binary 101) selects Monday and Wednesday.
            mDayImages[i].setSelected((mSchedule.getWeekMask() & (1 << i)) != 0);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // One picker serves both times; start chooses which pair of fields it opens with and
        // writes to.
        if (id == R.id.time || id == R.id.end_time) {
            final boolean start = id == R.id.time;
            new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker picker, int hour, int minute) {
                    if (start) {
                        mSchedule.setStartHour(hour);
                        mSchedule.setStartMinute(minute);
                    } else {
                        mSchedule.setEndHour(hour);
                        mSchedule.setEndMinute(minute);
                    }
                    show();
                }
            }, start ? mSchedule.getStartHour() : mSchedule.getEndHour(),
                    start ? mSchedule.getStartMinute() : mSchedule.getEndMinute(), true).show();
        } else if (id == R.id.repeat) {
            // Turning repeat off keeps the day mask, so it returns if repeat is turned on again;
            // save sends 0 days while repeat is off.
            mSchedule.setRepeat(!mSchedule.getRepeat());
            show();
        } else if (id == R.id.confirm) {
            save();
        } else {
            // Any id not handled above is matched against the day rows; an id that matches none
            // changes nothing.
            int[] rows = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday,
                    R.id.saturday, R.id.sunday};
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] == id) {
                    // XOR flips one day: mask 0 with Wednesday (i = 2) becomes 4, and a second tap
                    // returns it to 0.
                    mSchedule.setWeekMask(mSchedule.getWeekMask() ^ (1 << i));
                    show();
                }
            }
        }
    }

    private void save() {
        // The title is read from the text field only here, so typing alone never changes the
        // stored object.
        mSchedule.setTitle(mTitle.getText().toString());
        mDao.insertOrReplace(mSchedule);
        // The id is read after insertOrReplace, and the title is sent as UTF-8 bytes.
        sendWithDialog(new ScheduleReq(mSchedule.getId().intValue(), true, mSchedule.getStartHour(),
                mSchedule.getStartMinute(), mSchedule.getEndHour(), mSchedule.getEndMinute(),
                mSchedule.getRepeat() ? mSchedule.getWeekMask() : 0,
                mSchedule.getTitle().getBytes(Charset.forName("UTF-8"))));
    }

    @Override
    protected void onStatus(int status) {
        super.onStatus(status);
        finish();
    }
}
