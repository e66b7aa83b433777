/*
 * Robolectric tests for the device tab of MainActivity and the band settings screens it opens.
 * They check labels, which activity each row starts, what is stored in the database, and which
 * bytes the band received per command. setUp resets BandLink, clears the cached alarms and cache
 * entry 18, and connects, so each test starts with a connected band and no cached alarm. The tab,
 * open and pickTime helpers build the main screen, really launch the screen a click asks for, and
 * set times through the latest TimePickerDialog. Many tests reopen a screen to check that the
 * values they chose were kept.
 */
package com.galdaro.xband.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdaro.watch.Constant;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.cache.DeviceCache;
import com.galdaro.xband.cache.MessageEntity;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.PushSoftware;
import com.galdaro.xband.db.bean.ScheduleCache;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.service.HeroBandNotificationService;
import com.galdaro.xband.ui.activity.DeviceAlarmActivity;
import com.galdaro.xband.ui.activity.DeviceAlarmRemindActivity;
import com.galdaro.xband.ui.activity.DeviceCallSmsRemindActivity;
import com.galdaro.xband.ui.activity.DeviceRemindActivity;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.aunt.AuntSettingActivity;
import com.galdaro.xband.ui.activity.common.CommonTimeViewActivity;
import com.galdaro.xband.ui.activity.device.BandFileUpdateActivity;
import com.galdaro.xband.ui.activity.device.DeviceBindTipsActivity;
import com.galdaro.xband.ui.activity.device.DisplayTimeActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindDetailActivity;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.PickerView;
import com.galdaro.xband.ui.view.ProgressCircle;
import com.jxr202.colorful_ui.ItemView;
import com.lanriren.api.OdmHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.click;
import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.BandLink.last;
import static com.galdaro.xband.BandLink.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        // Clears every cached alarm so the alarm screen begins at 00:00.
        for (int key : DeviceCache.sAlarmArray) {
            DeviceCache.getInstance().put(key, null);
        }
        DeviceCache.getInstance().put(18, null);
        BandLink.connect();
    }

    /**
     * Writes a zero-filled file of the given size named as firmware 1.0.4 under the app's external
     * files directory plus Constant.APP_UPDATE; the parent folders must exist first, because
     * Files.write does not create them.
     */
    private static File update(int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + Constant.APP_UPDATE
                + "firmware_1.0.4.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static DaoSession db() {
        return MyApplication.getInstance().getDaoSession();
    }

    /**
     * setupActivity runs the activity through resume; idle lets its posted work finish before the
     * device tab is clicked.
     */
    private static Activity tab() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        click(main, R.id.tab_device);
        return main;
    }

    /** Clicks the view with this id and starts the screen it asked for. */
    private static ActivityController<? extends Activity> open(Activity from, int id) throws Exception {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle();
        return screen;
    }

    /**
     * Consumes the next recorded start, so each call must follow exactly one click that launches a
     * screen.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens the picker with the click, sets the time on the newest dialog and confirms with the
     * positive button, which is how the screens receive the chosen time.
     */
    private static void pickTime(Activity a, int id, int hour, int minute) {
        click(a, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /**
     * Sends down, move and up events at x 10, starting from y 300 and shifted by dy; the
     * screen-time test uses a negative dy to move the PickerView selection from 1 to 4.
     */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    /**
     * Grants the phone, SMS, contacts and call-log permissions the call and SMS reminder screen
     * asks for, so the screen opens without its permission dialog.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.ANSWER_PHONE_CALLS);
    }

    /** The listener is allowed in the settings and its service runs. */
    private void listenerRunning() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, HeroBandNotificationService.class).flattenToString());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, HeroBandNotificationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    }

    @Test
    public void showsTheBandAndTogglesItsSwitches() throws Exception {
        // A 1.0.4 file while the band reports 1.0.3 makes the update hint visible; without the
        // file, rowsOpenTheirScreens expects it to be gone.
        update(64);
        // the band asks about GPS (84) with the phone's GPS on: the pressure switch stays off
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        StandInBand.get().notify(84);
        idle();
        Activity main = tab();
        assertEquals("Off", text(main, R.id.pressure_state));
        assertEquals("Connected", text(main, R.id.state_description));
        assertEquals("80%", text(main, R.id.power_count));
        assertEquals("1.0.3", text(main, R.id.version_info));
        assertEquals(View.VISIBLE, main.findViewById(R.id.update_toast).getVisibility());
        assertEquals("Off", text(main, R.id.disturb_state));

        // Each row holds the control to click, the label that must read "On" and the command whose
        // latest byte must be 1.
        int[][] toggles = {{R.id.disturb_mode, R.id.disturb_state, 0x50}, {R.id.heart_rate_monitor, R.id.heart_rate_state, 0x52},
                {R.id.pressure_monitor, R.id.pressure_state, 0x62}};
        for (int[] t : toggles) {
            click(main, t[0]);
            assertEquals("On", text(main, t[1]));
            assertEquals(1, last(t[2], 1)[0]);
        }
        // A second click on the disturb control turns it off, and the second 0x50 packet then
        // starts with 0.
        click(main, R.id.disturb_mode);
        assertEquals("Off", text(main, R.id.disturb_state));
        assertEquals(0, StandInBand.get().received(0x50).get(1)[0]);

        // After a disconnect the tab shows the disconnected state and an empty battery level.
        BandLink.ble().disconnect();
        idle();
        assertEquals("Not connected", text(main, R.id.state_description));
        assertEquals("", text(main, R.id.power_count));
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity main = tab();
        assertEquals(View.GONE, main.findViewById(R.id.update_toast).getVisibility());
        Object[][] rows = {{R.id.common_settings, DisplayTimeActivity.class}, {R.id.band_manager, DeviceAlarmActivity.class},
                {R.id.display_aunt, AuntSettingActivity.class}, {R.id.schedule_remind, ScheduleRemindActivity.class},
                {R.id.reminder_settings, DeviceAlarmRemindActivity.class}, {R.id.stability, DeviceBindTipsActivity.class},
                {R.id.firmware_version, BandFileUpdateActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started(main));
        }
        // With the features present after setUp, the watch-face row opens CustomViewActivity;
        // after setFeatures(0) it opens CommonTimeViewActivity instead.
        assertTrue(DeviceFeatures.isSupportPlateMarket());
        click(main, R.id.time_view);
        assertEquals("com.galdaro.xband.ui.activity.main_device.CustomViewActivity", started(main));
        DeviceFeatures.setFeatures(0);
        click(main, R.id.time_view);
        assertEquals(CommonTimeViewActivity.class.getName(), started(main));
    }

    @Test
    public void alarmTimeAndDaysGoToTheBand() throws Exception {
        Activity a = open(tab(), R.id.band_manager).get();
        assertEquals("00:00", text(a, R.id.tv_time));
        pickTime(a, R.id.rel_alarm, 6, 30);
        assertEquals("06:30", text(a, R.id.tv_time));
        // Friday is clicked three times, an odd count, so it ends selected like Monday.
        click(a, R.id.monday);
        click(a, R.id.friday);
        click(a, R.id.friday);
        click(a, R.id.friday);
        assertTrue(a.findViewById(R.id.monday_image).isSelected());
        assertFalse(a.findViewById(R.id.tuesday_image).isSelected());
        ((EditText) a.findViewById(R.id.et_alarm_name)).setText("Swim");
        click(a, R.id.btn_alarm_clock_confirm);
        // alarm 0, on, 06:30, Monday and Friday
        assertArrayEquals(new byte[]{0, 1, 6, 30, 0x11}, last(0x23, 5));
        assertTrue(a.isFinishing());
        // The alarm name typed before confirming is shown again when the screen reopens.
        assertEquals("Swim", text(open(tab(), R.id.band_manager).get(), R.id.et_alarm_name));

        // With the cache entry for alarm 0 removed, the reopened screen is still expected to show
        // 06:30 and Friday.
        DeviceCache.getInstance().put(DeviceCache.sAlarmArray[0], null);
        Activity again = open(tab(), R.id.band_manager).get();
        assertEquals("06:30", text(again, R.id.tv_time));
        assertTrue(again.findViewById(R.id.friday_image).isSelected());
    }

    @Test
    public void reminderSettingsSwitchTheBand() throws Exception {
        Activity main = tab();
        Activity a = open(main, R.id.reminder_settings).get();
        // Sedentary is clicked once and sends 1; drink is clicked twice and ends at 0; the phone
        // switch sends 0 followed by 1.
        click(a, R.id.sedentary_layout);
        assertArrayEquals(new byte[]{1}, last(0x56, 1));
        click(a, R.id.drink_layout);
        click(a, R.id.drink_layout);
        assertArrayEquals(new byte[]{0}, last(0x58, 1));
        click(a, R.id.tgl_phone);
        assertArrayEquals(new byte[]{0, 1}, last(0x60, 2));

        // Reopening from the main screen must show the switch states chosen above.
        Activity again = open(main, R.id.reminder_settings).get();
        assertTrue(checked(again, R.id.tgl_sedentary));
        assertFalse(checked(again, R.id.tgl_drink));
        assertTrue(checked(again, R.id.tgl_phone));
        assertFalse(checked(again, R.id.tgl_msm));
        click(again, R.id.schedule_remind);
        assertEquals(ScheduleRemindActivity.class.getName(), started(again));
        click(again, R.id.social_layout);
        assertEquals(DeviceCallSmsRemindActivity.class.getName(), started(again));
    }

    @Test
    public void schedulesAreAddedEditedAndSent() throws Exception {
        // The controller is kept so the list can be paused and resumed to reload its rows after
        // the add screen closes.
        ActivityController<? extends Activity> list = open(tab(), R.id.schedule_remind);
        RecyclerView rv = (RecyclerView) list.get().findViewById(R.id.recyclerView);
        assertEquals(0, rv.getAdapter().getItemCount());

        Activity add = open(list.get(), R.id.confirm).get();
        ((EditText) add.findViewById(R.id.event)).setText("Swim");
        pickTime(add, R.id.time, 7, 15);
        pickTime(add, R.id.end_time, 8, 0);
        // One click moves the repeat choice to "Weekly", which shows the day buttons used next.
        click(add, R.id.repeat);
        assertEquals("Weekly", text(add, R.id.repeat));
        click(add, R.id.monday);
        click(add, R.id.wednesday);
        click(add, R.id.confirm);
        assertTrue(add.isFinishing());
        List<ScheduleCache> rows = db().getScheduleCacheDao().loadAll();
        assertEquals(1, rows.size());
        long id = rows.get(0).getId();
        // Packet layout as checked: row id, 1, start 7:15, end 8:00, day mask 5, then the name;
        // Monday and Wednesday give 1 + 4 = 5.
        assertArrayEquals(new byte[]{(byte) id, 1, 7, 15, 8, 0, 5, 'S', 'w', 'i', 'm'}, last(0x5C, 11));

        list.pause().resume();
        idle();
        // Measuring and laying out the RecyclerView makes it create child views, so getChildAt(0)
        // has a row to click.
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
        assertEquals(1, db().getScheduleCacheDao().count());
        // Unchecking Monday removes 1 from the mask 5, leaving only Wednesday's 4, both in the
        // stored row and in the new packet.
        assertEquals(4, db().getScheduleCacheDao().load(id).getWeekMask());
        assertArrayEquals(new byte[]{(byte) id, 1, 7, 15, 8, 0, 4}, last(0x5C, 7));
    }

    @Test
    public void screenOnTimeIsPickedAndSent() throws Exception {
        Activity main = tab();
        Activity a = open(main, R.id.common_settings).get();
        PickerView picker = (PickerView) a.findViewById(R.id.pick_view);
        assertEquals(1, picker.getSelected());
        // Dragging up by just over three fifths of the view height moves the selection from 1 to
        // 4, and confirming then sends 15.
        drag(picker, -(picker.getHeight() / 5f * 3 + 1));
        assertEquals(4, picker.getSelected());
        click(a, R.id.settings);
        assertArrayEquals(new byte[]{15}, last(0x5A, 1));
        assertEquals("Sent to the band", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((PickerView) open(main, R.id.common_settings).get().findViewById(R.id.pick_view)).getSelected());
    }

    @Test
    public void cycleSettingsAreSavedAndSent() throws Exception {
        Activity main = tab();
        Activity a = open(main, R.id.display_aunt).get();
        assertEquals(View.GONE, a.findViewById(R.id.layout_show_or_not).getVisibility());
        click(a, R.id.function_aunt);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_show_or_not).getVisibility());
        // Turning the function on shows the hidden options and sends 1, 28, 5.
        assertArrayEquals(new byte[]{1, 28, 5}, last(0x5E, 3));
        click(a, R.id.aunt_cycle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 10, 10);
        idle();
        click(a, R.id.watch_alert);
        byte[] sent = last(0x5E, 11);
        assertArrayEquals(new byte[]{1, 30, 5}, Arrays.copyOf(sent, 3));
        assertEquals(0, sent[6]);
        assertEquals(30, db().getAuntLocalDao().load(1L).getCycle());
        Activity again = open(main, R.id.display_aunt).get();
        assertEquals("30 days", ((ItemView) again.findViewById(R.id.aunt_cycle)).getValue().toString());
    }

    @Test
    public void watchFaceChoicesAreShownAndSent() throws Exception {
        Activity main = tab();
        // Cleared before opening so the watch-face row leads to CommonTimeViewActivity, as
        // rowsOpenTheirScreens shows.
        DeviceFeatures.setFeatures(0);
        Activity a = open(main, R.id.time_view).get();
        assertTrue(a.findViewById(R.id.normal).isSelected());
        click(a, R.id.picture);
        click(a, R.id.masking_yes);
        click(a, R.id.weather);
        // After picking picture, masking and weather, the band gets 1, 1, 2, and the normal style
        // is no longer selected.
        assertArrayEquals(new byte[]{1, 1, 2}, last(0x64, 3));
        assertFalse(a.findViewById(R.id.normal).isSelected());
        Activity again = open(main, R.id.time_view).get();
        assertTrue(again.findViewById(R.id.picture).isSelected());
        assertTrue(again.findViewById(R.id.weather).isSelected());
        assertFalse(again.findViewById(R.id.distance).isSelected());
    }

    @Test
    public void bindTipsButtonsAct() throws Exception {
        // A saved address is needed so the detach button can be shown to clear it.
        AppConfig.setDeviceMacAddress(BandLink.MAC);
        Activity a = open(tab(), R.id.stability).get();
        assertTrue(((Fsgifview) a.findViewById(R.id.gif1)).isPlaying());
        click(a, R.id.request);
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_CONTACTS));
        click(a, R.id.to_settings);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.galdaro.xband", settings.getDataString());
        // Restart sends one 0x67 packet; detach sends one 0x66 packet, empties the saved address,
        // drops the link and closes the screen.
        click(a, R.id.restart);
        assertEquals(1, StandInBand.get().received(0x67).size());
        click(a, R.id.detach);
        assertEquals(1, StandInBand.get().received(0x66).size());
        assertEquals("", AppConfig.getDeviceMacAddress());
        assertFalse(BandLink.ble().isConnected());
        assertTrue(a.isFinishing());
    }

    @Test
    public void firmwareFileIsSentWithProgress() throws Exception {
        Activity main = tab();
        Activity none = open(main, R.id.firmware_version).get();
        assertEquals("No firmware file to update", text(none, R.id.progress));
        click(none, R.id.progress);
        assertEquals("No firmware file to update", ShadowToast.getTextOfLatestToast());

        // A 100-byte file makes the screen offer the update; after the tap, progress reaches 100,
        // the band gets one 0x42 packet and the file is deleted.
        File file = update(100);
        Activity a = open(main, R.id.firmware_version).get();
        assertEquals("Tap to update", text(a, R.id.progress));
        click(a, R.id.progress);
        assertEquals(100, ((ProgressCircle) a.findViewById(R.id.circle)).getProgress());
        assertEquals("Update complete", text(a, R.id.progress));
        assertEquals(1, StandInBand.get().received(0x42).size());
        assertFalse(file.exists());
    }

    @Test
    public void callSmsRemindReadsTheMaskAndWritesItWholeWithOneBitChanged() {
        // Permissions and a running listener keep the screen from closing or showing its
        // permission dialog, so the switches can be tested.
        grantAll();
        listenerRunning();
        // SMS (1) and WeChat (3) on the band
        OdmHandle.getInstance(app).executeReqCmd(new MessageEntity(0x0A).getMessageInput(), null);
        idle();
        DeviceCallSmsRemindActivity a = Robolectric.setupActivity(DeviceCallSmsRemindActivity.class);
        idle();
        assertFalse(checked(a, R.id.tgl_alarm_incoming));
        assertTrue(checked(a, R.id.tgl_alarm_message_incoming));
        assertFalse(checked(a, R.id.tgl_alarm_qq));
        assertTrue(checked(a, R.id.tgl_alarm_wechat));

        // The mask is written whole: SMS and WeChat give 0x0A, QQ adds 0x04 for 0x0E, and
        // switching WeChat off removes 0x08, leaving 0x06.
        click(a, R.id.tgl_alarm_qq);
        assertArrayEquals(new byte[]{0, 0x0E}, last(0x60, 2));
        click(a, R.id.tgl_alarm_wechat);
        assertArrayEquals(new byte[]{0, 0x06}, last(0x60, 2));

        click(a, R.id.social_layout);
        assertEquals(DeviceRemindActivity.class.getName(), started(a));
    }

    @Test
    public void bandScreensWithoutBandSaySoAndClose() throws Exception {
        // Reset without connecting: band screens show the not-connected string and finish, even
        // with permissions and the listener in place.
        BandLink.reset();
        assertTrue(Robolectric.setupActivity(DeviceAlarmActivity.class).isFinishing());
        assertEquals(app.getString(R.string.personal_center_015), ShadowToast.getTextOfLatestToast());
        grantAll();
        listenerRunning();
        DeviceCallSmsRemindActivity a = Robolectric.setupActivity(DeviceCallSmsRemindActivity.class);
        assertEquals(app.getString(R.string.personal_center_015), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void callSmsRemindWithoutPermissionsShowsThePermissionDialog() {
        listenerRunning();
        DeviceCallSmsRemindActivity a = Robolectric.setupActivity(DeviceCallSmsRemindActivity.class);
        idle();
        Dialog dialog = null;
        // The permission dialog is found by its tip text among all shown dialogs; if none matches,
        // dialog stays null and the click below throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tip = (TextView) d.findViewById(R.id.tip);
            if (d.isShowing() && tip != null && tip.getText().toString().equals(app.getString(R.string.permission_phone))) {
                dialog = d;
            }
        }
        dialog.findViewById(R.id.ok).performClick();
        idle();
        List<String> asked = Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.READ_SMS));
        assertTrue(asked.contains(Manifest.permission.READ_CONTACTS));

        // closed with the dialog open: nothing is asked for the closed screen
        ActivityController<DeviceCallSmsRemindActivity> closed = Robolectric.buildActivity(DeviceCallSmsRemindActivity.class).setup();
        // Destroyed while its dialog is open; no permission request may be recorded for this
        // screen afterwards.
        closed.destroy();
        idle();
        assertNull(shadowOf(closed.get()).getLastRequestedPermission());
    }

    @Test
    public void otherAppsListStoresTheCheckedApps() {
        // Registered as a launcher activity so the app list shows "Chat"; its switch inserts a
        // PushSoftware row, and a second click deletes it again.
        ResolveInfo chat = new ResolveInfo();
        chat.nonLocalizedLabel = "Chat";
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Main";
        chat.activityInfo.applicationInfo = new ApplicationInfo();
        chat.activityInfo.applicationInfo.packageName = "com.example.chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        DeviceRemindActivity a = Robolectric.setupActivity(DeviceRemindActivity.class);
        idle();
        ListView list = (ListView) a.findViewById(R.id.app_list);
        assertEquals("Chat", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.app_switch).performClick();
        List<PushSoftware> rows = db().getPushSoftwareDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals("com.example.chat", rows.get(0).getPackageName());
        list.getChildAt(0).findViewById(R.id.app_switch).performClick();
        assertEquals(0, db().getPushSoftwareDao().count());
    }
}
