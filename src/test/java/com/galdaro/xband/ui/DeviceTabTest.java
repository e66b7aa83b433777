package com.galdaro.xband.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdaro.watch.Constant;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.R;
import com.galdaro.xband.models.DeviceFeatures;
import com.galdaro.xband.ui.activity.DeviceAlarmActivity;
import com.galdaro.xband.ui.activity.DeviceAlarmRemindActivity;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.activity.aunt.AuntSettingActivity;
import com.galdaro.xband.ui.activity.common.CommonTimeViewActivity;
import com.galdaro.xband.ui.activity.device.BandFileUpdateActivity;
import com.galdaro.xband.ui.activity.device.DeviceBindTipsActivity;
import com.galdaro.xband.ui.activity.device.DisplayTimeActivity;
import com.galdaro.xband.ui.activity.device.ScheduleRemindActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.StandInBand;

import static com.galdaro.xband.BandLink.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device tab, opened from MainActivity's tab bar with the stand-in band connected. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    private Activity main;

    @Before
    public void setUp() throws Exception {
        BandLink.reset();
        BandLink.connect();
    }

    static void write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** MainActivity with the device tab shown. */
    static Activity tab() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        idle();
        click(main, R.id.tab_device);
        return main;
    }

    /** Clicks the view with this id and starts the screen it asked for. */
    static ActivityController<? extends Activity> open(Activity from, int id) throws Exception {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle();
        return screen;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBandAndTogglesItsSwitches() throws Exception {
        write(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null) + Constant.APP_UPDATE
                + "firmware_1.0.4.bin"), 64);
        main = tab();
        assertEquals("Connected", text(main, R.id.state_description));
        assertEquals("80%", text(main, R.id.power_count));
        assertEquals("1.0.3", text(main, R.id.version_info));
        assertEquals(View.VISIBLE, main.findViewById(R.id.update_toast).getVisibility());
        assertEquals("Off", text(main, R.id.disturb_state));

        StandInBand band = StandInBand.get();
        int[][] toggles = {{R.id.disturb_mode, R.id.disturb_state, 0x50}, {R.id.heart_rate_monitor, R.id.heart_rate_state, 0x52},
                {R.id.pressure_monitor, R.id.pressure_state, 0x54}};
        for (int[] t : toggles) {
            click(main, t[0]);
            assertEquals("On", text(main, t[1]));
            List<byte[]> sent = band.received(t[2]);
            assertEquals(1, sent.get(sent.size() - 1)[0]);
        }
        click(main, R.id.disturb_mode);
        assertEquals("Off", text(main, R.id.disturb_state));
        assertEquals(0, band.received(0x50).get(1)[0]);

        BandLink.ble().disconnect();
        idle();
        assertEquals("Not connected", text(main, R.id.state_description));
        assertEquals("", text(main, R.id.power_count));
    }

    @Test
    public void rowsOpenTheirScreens() {
        main = tab();
        assertEquals(View.GONE, main.findViewById(R.id.update_toast).getVisibility());
        Object[][] rows = {{R.id.common_settings, DisplayTimeActivity.class}, {R.id.band_manager, DeviceAlarmActivity.class},
                {R.id.display_aunt, AuntSettingActivity.class}, {R.id.schedule_remind, ScheduleRemindActivity.class},
                {R.id.reminder_settings, DeviceAlarmRemindActivity.class}, {R.id.stability, DeviceBindTipsActivity.class},
                {R.id.firmware_version, BandFileUpdateActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(DeviceFeatures.isSupportPlateMarket());
        click(main, R.id.time_view);
        assertEquals("com.galdaro.xband.ui.activity.main_device.CustomViewActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        DeviceFeatures.setFeatures(0);
        click(main, R.id.time_view);
        assertEquals(CommonTimeViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
