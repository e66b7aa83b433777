package com.galdaro.xband.ui;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.db.bean.ScheduleCache;
import com.galdaro.xband.ui.activity.DeviceCallSmsRemindActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.ui.DeviceTabTest.click;
import static com.galdaro.xband.ui.DeviceTabTest.open;
import static com.galdaro.xband.ui.DeviceTabTest.tab;
import static com.galdaro.xband.ui.DeviceTabTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm, reminder settings and schedules, each opened as the device tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleTest {

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        BandLink.connect();
        for (int key : DeviceCache.sAlarmArray) {
            DeviceCache.getInstanse().put(key, null);
        }
        DeviceCache.getInstanse().put(18, null);
    }

    static byte[] last(int cmd, int length) {
        List<byte[]> sent = StandInBand.get().received(cmd);
        return Arrays.copyOf(sent.get(sent.size() - 1), length);
    }

    /** Sets the time in the time picker the click opened and confirms it. */
    static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void alarmTimeAndDaysGoToTheBand() throws Exception {
        Activity a = open(tab(), R.id.band_manager).get();
        assertEquals("00:00", text(a, R.id.tv_time));
        pickTime(a, R.id.rel_alarm, 6, 30);
        assertEquals("06:30", text(a, R.id.tv_time));
        click(a, R.id.monday);
        click(a, R.id.friday);
        click(a, R.id.friday);
        click(a, R.id.friday);
        assertTrue(a.findViewById(R.id.monday_image).isSelected());
        assertFalse(a.findViewById(R.id.tuesday_image).isSelected());
        click(a, R.id.btn_alarm_clock_confirm);
        // alarm 0, on, 06:30, Monday and Friday
        assertArrayEquals(new byte[]{0, 1, 6, 30, 0x11}, last(0x23, 5));
        assertTrue(a.isFinishing());

        DeviceCache.getInstanse().put(DeviceCache.sAlarmArray[0], null);
        Activity again = open(tab(), R.id.band_manager).get();
        assertEquals("06:30", text(again, R.id.tv_time));
        assertTrue(again.findViewById(R.id.friday_image).isSelected());
    }

    @Test
    public void reminderSettingsSwitchTheBand() throws Exception {
        Activity main = tab();
        Activity a = open(main, R.id.reminder_settings).get();
        click(a, R.id.sedentary_layout);
        assertArrayEquals(new byte[]{1}, last(0x56, 1));
        click(a, R.id.drink_layout);
        click(a, R.id.drink_layout);
        assertArrayEquals(new byte[]{0}, last(0x58, 1));
        click(a, R.id.tgl_phone);
        assertArrayEquals(new byte[]{0, 1}, last(0x60, 2));

        Activity again = open(main, R.id.reminder_settings).get();
        assertTrue(checked(again, R.id.tgl_sedentary));
        assertFalse(checked(again, R.id.tgl_drink));
        assertTrue(checked(again, R.id.tgl_phone));
        assertFalse(checked(again, R.id.tgl_msm));
        click(again, R.id.schedule_remind);
        assertEquals(ScheduleRemindActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again, R.id.social_layout);
        assertEquals(DeviceCallSmsRemindActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void schedulesAreAddedEditedAndSent() throws Exception {
        ActivityController<? extends Activity> list = open(tab(), R.id.schedule_remind);
        RecyclerView rv = (RecyclerView) list.get().findViewById(R.id.recyclerView);
        assertEquals(0, rv.getAdapter().getItemCount());

        Activity add = open(list.get(), R.id.confirm).get();
        ((EditText) add.findViewById(R.id.event)).setText("Swim");
        pickTime(add, R.id.time, 7, 15);
        pickTime(add, R.id.end_time, 8, 0);
        click(add, R.id.repeat);
        assertEquals("Weekly", text(add, R.id.repeat));
        click(add, R.id.monday);
        click(add, R.id.wednesday);
        click(add, R.id.confirm);
        assertTrue(add.isFinishing());
        List<ScheduleCache> rows = MyApplication.getInstance().getDaoSession().getScheduleCacheDao().loadAll();
        assertEquals(1, rows.size());
        long id = rows.get(0).getId();
        assertArrayEquals(new byte[]{(byte) id, 1, 7, 15, 8, 0, 5, 'S', 'w', 'i', 'm'}, last(0x5C, 11));

        list.pause().resume();
        idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        Activity edit = Robolectric.buildActivity(ScheduleRemindDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        assertEquals("Swim", text(edit, R.id.event));
        assertTrue(edit.findViewById(R.id.wednesday_image).isSelected());
        click(edit, R.id.monday);
        click(edit, R.id.confirm);
        assertEquals(1, MyApplication.getInstance().getDaoSession().getScheduleCacheDao().count());
        assertEquals(4, MyApplication.getInstance().getDaoSession().getScheduleCacheDao().load(id).getWeekMask());
        assertArrayEquals(new byte[]{(byte) id, 1, 7, 15, 8, 0, 4}, last(0x5C, 7));
    }
}
