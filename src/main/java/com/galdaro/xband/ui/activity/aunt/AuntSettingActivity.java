/*
 * Edits one stored row of cycle settings and mirrors every change to the connected band. initData
 * loads the row with key 1, or builds a default in memory, and shows it. Toggles, list dialogs and
 * date/time pickers each change one field and then call commit. commit saves the row, redraws the
 * rows and sends the whole row as a MenstruationReq. The base class runs initUI, initData and
 * initListener in that order, so the view fields read in initData must be set during initUI.
 */
package com.galdaro.xband.ui.activity.aunt;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.ButterKnife;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.AuntLocal;
import com.galdaro.xband.db.dao.AuntLocalDao;
import com.galdaro.xband.ui.activity.base.DeviceBaseActivity;
import com.galdaro.xband.ui.view.SettingItemView;
import com.jxr202.colorful_ui.ItemView;
import com.lanriren.api.req.MenstruationReq;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AuntSettingActivity extends DeviceBaseActivity implements SettingItemView.CheckChangeListener {

    ItemView auntDuringTime;
    ItemView auntCycle;
    ItemView auntLastTime;
    SettingItemView watchAlert;
    ItemView auntAlert;
    ItemView ovulationAlert;
    ItemView alertTime;
    ConstraintLayout showOrHide;

    private AuntLocalDao mDao;
    private AuntLocal mAunt;

    @Override
    public void initUI() {
        setContentView(R.layout.activity_aunt_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mDao = MyApplication.getInstance().getDaoSession().getAuntLocalDao();
        // Only key 1 is ever loaded or written, so insertOrReplace in commit always overwrites
        // this single row.
        mAunt = mDao.load(1L);
        if (mAunt == null) {
            Calendar today = Calendar.getInstance();
            // The default row is held only in memory; it reaches the database on the first commit.
            mAunt = new AuntLocal(1L, false, 28, 5, today.getTimeInMillis(), true, 1, 1, 9, 0);
        }
        ((SettingItemView) findViewById(R.id.function_aunt)).setToggleChecked(mAunt.getEnable());
        watchAlert.setToggleChecked(mAunt.getWatchAlert());
        show();
    }

    @Override
    public void initListener() {
        ((SettingItemView) findViewById(R.id.function_aunt)).setOnCheckChangeListener(this);
        watchAlert.setOnCheckChangeListener(this);
    }

    private void show() {
        // The detail rows are hidden while the feature toggle is off, but their values are still
        // refreshed below.
        showOrHide.setVisibility(mAunt.getEnable() ? View.VISIBLE : View.GONE);
        auntDuringTime.setValue(getString(R.string.aunt_days, mAunt.getPeriod()));
        auntCycle.setValue(getString(R.string.aunt_days, mAunt.getCycle()));
        auntLastTime.setValue(DateFormat.getDateInstance().format(mAunt.getLastDate()));
        auntAlert.setValue(getString(R.string.aunt_days_before, mAunt.getPeriodAlert()));
        ovulationAlert.setValue(getString(R.string.aunt_days_before, mAunt.getOvulationAlert()));
        // Locale.US keeps ASCII digits; an hour of 9 and minute 0 show as "09:00".
        alertTime.setValue(String.format(Locale.US, "%02d:%02d", mAunt.getAlertHour(), mAunt.getAlertMinute()));
    }

    /**
     * Saves locally first, so the local row keeps the new value even when the band rejects it;
     * sendSetting only shows a toast on a non-zero status.
     */
    private void commit() {
        mDao.insertOrReplace(mAunt);
        show();
        Calendar last = Calendar.getInstance();
        last.setTimeInMillis(mAunt.getLastDate());
        // Calendar.MONTH is zero-based, so March reads as 2 and is sent as 3; the day of month is
        // sent unchanged.
        sendSetting(new MenstruationReq(mAunt.getEnable(), mAunt.getCycle(), mAunt.getPeriod(),
                last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1, last.get(Calendar.DAY_OF_MONTH),
                mAunt.getWatchAlert(), mAunt.getPeriodAlert(), mAunt.getOvulationAlert(),
                mAunt.getAlertHour(), mAunt.getAlertMinute()));
    }

    @Override
    public void onToggleCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the two toggles registered in initListener reach this method, so any id other than
        // the feature toggle is treated as the watch alert toggle.
        if (buttonView.getId() == R.id.tgl_function_aunt) {
            mAunt.setEnable(isChecked);
        } else {
            mAunt.setWatchAlert(isChecked);
        }
        commit();
    }

    /**
     * Offers every value from first to last inclusive; which picks the field: 0 period, 1 cycle, 2
     * period alert, 3 ovulation alert. With 2 or 3 the labels read as days before. Example:
     * pickDays(2, 10, 0) lists 9 items, and tapping index 3 sets the period to 5.
     */
    private void pickDays(final int first, int last, final int which) {
        String[] items = new String[last - first + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = getString(which >= 2 ? R.string.aunt_days_before : R.string.aunt_days, first + i);
        }
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                int days = first + item;
                if (which == 0) {
                    mAunt.setPeriod(days);
                } else if (which == 1) {
                    mAunt.setCycle(days);
                } else if (which == 2) {
                    mAunt.setPeriodAlert(days);
                } else {
                    mAunt.setOvulationAlert(days);
                }
                commit();
            }
        }).show();
    }

    /**
     * A tap on a toggle row flips the switch itself instead of changing data here; the other rows
     * open a picker whose callback calls commit.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.function_aunt:
                ((CompoundButton) findViewById(R.id.tgl_function_aunt)).toggle();
                break;
            case R.id.watch_alert:
                ((CompoundButton) findViewById(R.id.tgl_watch_alert)).toggle();
                break;
            case R.id.aunt_during_time:
                pickDays(2, 10, 0);
                break;
            case R.id.aunt_cycle:
                pickDays(20, 45, 1);
                break;
            case R.id.aunt_alert:
                pickDays(0, 3, 2);
                break;
            case R.id.ovulation_alert:
                pickDays(0, 3, 3);
                break;
            case R.id.aunt_last_time:
                Calendar last = Calendar.getInstance();
                last.setTimeInMillis(mAunt.getLastDate());
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        Calendar date = Calendar.getInstance();
                        // Only year, month and day are set, so the stored time keeps the current
                        // time of day; the picker's month is already zero-based, like Calendar's.
                        date.set(year, month, day);
                        mAunt.setLastDate(date.getTimeInMillis());
                        commit();
                    }
                }, last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.alert_time:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        mAunt.setAlertHour(hour);
                        mAunt.setAlertMinute(minute);
                        commit();
                    }
                }, mAunt.getAlertHour(), mAunt.getAlertMinute(), true).show();
                break;
        }
    }
}
