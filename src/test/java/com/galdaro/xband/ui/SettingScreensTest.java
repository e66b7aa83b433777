package com.galdaro.xband.ui;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.galdaro.watch.Constant;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.PickerView;
import com.galdaro.xband.ui.view.ProgressCircle;
import com.jxr202.colorful_ui.ItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import android.content.Intent;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.idle;
import static com.galdaro.xband.ui.AlarmScheduleTest.last;
import static com.galdaro.xband.ui.DeviceTabTest.click;
import static com.galdaro.xband.ui.DeviceTabTest.open;
import static com.galdaro.xband.ui.DeviceTabTest.tab;
import static com.galdaro.xband.ui.DeviceTabTest.text;
import static com.galdaro.xband.ui.DeviceTabTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screen-on time, cycle, watch-face options, bind tips and firmware update, opened from the device tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        BandLink.connect();
    }

    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    @Test
    public void screenOnTimeIsPickedAndSent() throws Exception {
        Activity main = tab();
        Activity a = open(main, R.id.common_settings).get();
        PickerView picker = (PickerView) a.findViewById(R.id.pick_view);
        assertEquals(1, picker.getSelected());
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
        assertArrayEquals(new byte[]{1, 28, 5}, last(0x5E, 3));
        click(a, R.id.aunt_cycle);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 10, 10);
        idle();
        click(a, R.id.watch_alert);
        byte[] sent = last(0x5E, 11);
        assertArrayEquals(new byte[]{1, 30, 5}, Arrays.copyOf(sent, 3));
        assertEquals(0, sent[6]);
        assertEquals(30, MyApplication.getInstance().getDaoSession().getAuntLocalDao().load(1L).getCycle());
        Activity again = open(main, R.id.display_aunt).get();
        assertEquals("30 days", ((ItemView) again.findViewById(R.id.aunt_cycle)).getValue().toString());
    }

    @Test
    public void watchFaceChoicesAreShownAndSent() throws Exception {
        Activity main = tab();
        DeviceFeatures.setFeatures(0);
        Activity a = open(main, R.id.time_view).get();
        assertTrue(a.findViewById(R.id.normal).isSelected());
        click(a, R.id.picture);
        click(a, R.id.masking_yes);
        click(a, R.id.weather);
        assertArrayEquals(new byte[]{1, 1, 2}, last(0x64, 3));
        assertFalse(a.findViewById(R.id.normal).isSelected());
        Activity again = open(main, R.id.time_view).get();
        assertTrue(again.findViewById(R.id.picture).isSelected());
        assertTrue(again.findViewById(R.id.weather).isSelected());
        assertFalse(again.findViewById(R.id.distance).isSelected());
    }

    @Test
    public void bindTipsButtonsAct() throws Exception {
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

        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + Constant.APP_UPDATE + "firmware_1.0.4.bin");
        write(file, 100);
        Activity a = open(main, R.id.firmware_version).get();
        assertEquals("Tap to update", text(a, R.id.progress));
        click(a, R.id.progress);
        assertEquals(100, ((ProgressCircle) a.findViewById(R.id.circle)).getProgress());
        assertEquals("Update complete", text(a, R.id.progress));
        assertEquals(1, StandInBand.get().received(0x42).size());
        assertFalse(file.exists());
    }
}
