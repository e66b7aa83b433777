/*
 * Exercises the main screen's step, health and sport tabs under Robolectric. start() writes a JSON
 * band profile to a temp file named by the band.data property, resets BandLink, points the server
 * address at a port that refuses calls, builds MainActivity and connects only on request. Tests
 * click through the BandLink helpers and check both the shown text and the rows stored through the
 * application's DAO session. Sport tests can start a StandInServer, and stopServer shuts it down
 * after each test.
 */
package com.galdaro.xband.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.BloodPressure;
import com.galdaro.xband.db.bean.EcgCache;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.bean.StepTotal;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.db.dao.SportPlusCacheDao;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.view.InnerDonutsView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import standin.StandInServer;

import static com.galdaro.xband.BandLink.click;
import static com.galdaro.xband.BandLink.idleFor;
import static com.galdaro.xband.BandLink.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Hourly steps are non-zero only at hours 7, 8 and 18, and 300 + 1200 + 4500 add up to the
     * 6000 total.
     */
    private static final String STEPS = "{'steps': {'total': 6000, 'distance': 4200, 'calories': 210, 'minutes': 55,"
            + " 'hourly': [0, 0, 0, 0, 0, 0, 0, 300, 1200, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4500, 0, 0, 0, 0, 0]}}";
    private static final String HEALTH = "'health': {'rate': 72, 'oxygen': 97, 'pressure': [121, 79], 'fatigue': 33}";
    /**
     * The second record starts at 1718090000, which the v2 test later expects as the last band
     * sync time; its rates list is empty.
     */
    private static final String SPORTS = "'sports': ["
            + "{'type': 1, 'start': 1718000000, 'duration': 1800, 'steps': 3200, 'distance': 2500, 'calories': 160, 'rates': [96, 104]},"
            + "{'type': 2, 'start': 1718090000, 'duration': 2400, 'steps': 0, 'distance': 9800, 'calories': 310, 'rates': []}]";

    private StandInServer mServer;

    @After
    public void stopServer() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    private static MainActivity start(String json, boolean connect) throws Exception {
        BandLink.reset();
        File f = File.createTempFile("band", ".json");
        f.deleteOnExit();
        // Swapping single quotes for double lets the constants above be written without escapes.
        // Any apostrophe inside a value would be swapped too.
        Files.write(f.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // The band.data system property names the file that holds this profile.
        System.setProperty("band.data", f.getPath());
        // no server unless a test starts one: calls are refused at once
        AppConfig.setServerAddress("http://127.0.0.1:9/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (connect) {
            // Only connects after the activity is set up; the no-band test passes false.
            BandLink.connect();
        }
        return activity;
    }

    private static boolean shown(MainActivity activity, int id) {
        View v = activity.findViewById(id);
        // isShown also needs every ancestor to be visible, so a view on a hidden tab counts as not
        // shown.
        return v != null && v.isShown();
    }

    private static DaoSession db() {
        return MyApplication.getInstance().getDaoSession();
    }

    private static void editGoal(MainActivity a, String goal) {
        click(a, R.id.step_goal);
        // Types into the goal dialog's EditText and confirms it with the positive button.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(goal);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BandLink.idle();
    }

    private static int listed(MainActivity a) {
        return ((RecyclerView) a.findViewById(R.id.sport_list)).getAdapter().getItemCount();
    }

    private static List<SportPlusCache> sports() {
        // Sorted by start time, so the newest record comes last.
        return db().getSportPlusCacheDao().queryBuilder().orderAsc(SportPlusCacheDao.Properties.StartTime).list();
    }

    @Test
    public void pullStoresBandStepsAndShowsThemInTheUnitWithTheGoal() throws Exception {
        MainActivity a = start(STEPS, true);
        ((XRefreshView) a.findViewById(R.id.refresh_layout)).startRefresh();
        BandLink.idle();

        List<StepTotal> totals = db().getStepTotalDao().loadAll();
        assertEquals(1, totals.size());
        assertEquals(6000, totals.get(0).getSteps());
        // One detail row per hour, 24 in all.
        assertEquals(24, db().getStepDetailsDao().count());
        assertEquals("6000", text(a, R.id.step_value));
        // 4200 m is shown as 4.20 km.
        assertEquals("4.20", text(a, R.id.step_distance));
        assertEquals("km", text(a, R.id.distance_unit));
        assertEquals("210", text(a, R.id.step_energy));
        assertEquals("55", text(a, R.id.step_time));
        assertTrue(text(a, R.id.sync_time).startsWith("Synced "));
        // 6000 steps against the default goal of 10000 gives 0.6.
        assertEquals(0.6f, ((InnerDonutsView) a.findViewById(R.id.goal_progress_circle)).getProgress(), 1e-6);
        float[] chart = ((LineChart) a.findViewById(R.id.step_chart)).getValues();
        // Chart values are indexed by hour.
        assertEquals(1200f, chart[8], 0);
        assertEquals(4500f, chart[18], 0);

        // a second sync replaces today's rows and shows miles
        editGoal(a, "12000");
        assertEquals("Goal 12000", text(a, R.id.step_goal));
        // 6000 against the new goal of 12000 gives 0.5.
        assertEquals(0.5f, ((InnerDonutsView) a.findViewById(R.id.goal_progress_circle)).getProgress(), 1e-6);
        // A system_unit of 1 switches distances to miles.
        a.getSharedPreferences("xband_config", Context.MODE_PRIVATE).edit().putInt("system_unit", 1).commit();
        // Clicking the step value syncs again; the counts stay at 1 and 24, so today's rows are
        // replaced rather than added. 4200 m / 1609.344 ≈ 2.61 mi.
        click(a, R.id.step_value);
        assertEquals(1, db().getStepTotalDao().count());
        assertEquals(24, db().getStepDetailsDao().count());
        assertEquals("2.61", text(a, R.id.step_distance));
        assertEquals("mi", text(a, R.id.distance_unit));
    }

    @Test
    public void pullWithoutBandStopsAtOnceAndGoalKeepsOnBadInput() throws Exception {
        MainActivity a = start(STEPS, false);
        XRefreshView refresh = (XRefreshView) a.findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        BandLink.idle();
        assertEquals(a.getString(R.string.band_not_connected), ShadowToast.getTextOfLatestToast());
        // The refresh header is hidden again right away.
        assertFalse(refresh.getChildAt(0).isShown());
        assertEquals(0, db().getStepTotalDao().count());
        assertEquals("0", text(a, R.id.step_value));

        editGoal(a, "0");
        // A goal of 0 is rejected and the goal stays at 10000.
        assertEquals("Goal 10000", text(a, R.id.step_goal));

        click(a, R.id.run_sport);
        assertTrue(shown(a, R.id.sport_list));
    }

    @Test
    public void oneKeyMeasuresAllFourAndEachRowOne() throws Exception {
        MainActivity a = start("{" + HEALTH + "}", true);
        click(a, R.id.tab_health);
        assertTrue(shown(a, R.id.rate_layout));
        // "--" marks a value not yet measured.
        assertEquals("--", text(a, R.id.rate_value));

        // One-key measuring fills all four values and stores one row for each.
        click(a, R.id.one_key_circle);
        assertEquals("72 bpm", text(a, R.id.rate_value));
        assertEquals("97 %", text(a, R.id.oxygen_value));
        assertEquals("121/79 mmHg", text(a, R.id.pressure_value));
        assertEquals("33", text(a, R.id.fatigue_value));
        assertTrue(text(a, R.id.measure_time).startsWith("Measured "));
        assertFalse(shown(a, R.id.health_measure_gif));
        BloodPressure p = db().getBloodPressureDao().loadAll().get(0);
        assertEquals(121, p.getSystolic());
        assertEquals(79, p.getDiastolic());
        assertEquals(1, db().getHeartRateDao().count());
        assertEquals(1, db().getBloodOxygenDao().count());
        assertEquals(1, db().getFatigueDao().count());

        // Each row click measures only its own value, so heart rate and fatigue reach 2 while the
        // others stay at 1.
        click(a, R.id.rate_layout);
        click(a, R.id.health_fatigue);
        assertEquals(2, db().getHeartRateDao().count());
        assertEquals(1, db().getBloodOxygenDao().count());
        assertEquals(1, db().getBloodPressureDao().count());
        assertEquals(2, db().getFatigueDao().count());
    }

    @Test
    public void measureStopsAtAValueTheBandLacks() throws Exception {
        // The profile has no oxygen value. Pressure stays "--" and no pressure row is stored
        // although the profile has one, so measuring stops at oxygen.
        MainActivity a = start("{'health': {'rate': 70, 'pressure': [110, 70]}}", true);
        click(a, R.id.tab_health);
        click(a, R.id.one_key_circle);
        assertEquals("70 bpm", text(a, R.id.rate_value));
        assertEquals("--", text(a, R.id.oxygen_value));
        assertEquals("--", text(a, R.id.pressure_value));
        assertEquals(0, db().getBloodPressureDao().count());
        assertFalse(shown(a, R.id.health_measure_gif));
    }

    @Test
    public void ecgPagesStoreTestsAndShowTheirShares() throws Exception {
        MainActivity a = start("{'features': ['ecg'], " + HEALTH + ", 'ecg': {'fast': {'result': 1, 'rate': 70},"
                + " 'long': {'result': 2, 'rate': 80}, 'quick': {'result': 2, 'rate': 90}}}", true);
        click(a, R.id.tab_health);
        click(a, R.id.item_rate);
        assertEquals("72 bpm", text(a, R.id.rate_value));
        assertEquals(1, db().getHeartRateDao().count());

        click(a, R.id.item_ecg);
        assertEquals("0 tests", text(a, R.id.count));
        click(a, R.id.test_fast);
        // Gives each ECG test one second of looper time before the next click.
        idleFor(1000);
        click(a, R.id.test_fast);
        idleFor(1000);
        click(a, R.id.test_long);
        List<EcgCache> stored = db().getEcgCacheDao().loadAll();
        assertEquals(3, stored.size());
        // The third stored test, the long one, has mode 2.
        assertEquals(2, stored.get(2).getMode());
        assertEquals("3 tests", text(a, R.id.count));
        // Two tests have result 1 and one has result 2: 2/3 shows as 67% and 1/3 as 33%.
        assertEquals("2", text(a, R.id.count_1));
        assertEquals("1", text(a, R.id.count_2));
        assertEquals("0", text(a, R.id.count_3));
        assertEquals("67%", text(a, R.id.percent_1));
        assertEquals("33%", text(a, R.id.percent_2));
        assertEquals("0%", text(a, R.id.percent_3));
        assertArrayEquals(new float[]{2, 1, 0}, ((PieChart) a.findViewById(R.id.pie_chart)).getValues(), 0);
        click(a, R.id.ecg_list);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals(3, items.length);
        // The first dialog item is the long test (result 2, 80 bpm), so the newest test is listed
        // first.
        assertTrue(items[0].toString().contains("Irregular") && items[0].toString().contains("80 bpm"));

        a.onBackPressed();
        BandLink.idle();
        // Back on the health tab, the ECG row shows the label of the latest result.
        assertEquals("Irregular", text(a, R.id.ecg_value));
        click(a, R.id.item_fake_ecg);
        // This page has no third count.
        assertFalse(shown(a, R.id.count_3));
        click(a, R.id.test);
        // The quick test with result 2 is stored, so count_2 is 1 and makes up 100%.
        assertEquals(1, db().getFakeEcgDao().count());
        assertEquals("0", text(a, R.id.count_1));
        assertEquals("1", text(a, R.id.count_2));
        assertEquals("100%", text(a, R.id.percent_2));
        assertArrayEquals(new float[]{0, 1}, ((PieChart) a.findViewById(R.id.pie_chart)).getValues(), 0);
        a.onBackPressed();
        BandLink.idle();
        assertEquals("Abnormal", text(a, R.id.fake_ecg_value));
    }

    @Test
    public void v2PullFillsListFromBandAndServerAndTimeoutFreesTabs() throws Exception {
        MainActivity a = start("{'features': ['sportV2'], " + SPORTS + "}", true);
        File dir = Files.createTempDirectory("server").toFile();
        // The server holds one older record, at a start time in milliseconds.
        Files.write(new File(dir, "sport.json").toPath(), ("[{\"startTime\": 1717000000000, \"sportType\": 3, \"duration\": 3600,"
                + " \"steps\": 0, \"distance\": 20000, \"calories\": 500}]").getBytes(StandardCharsets.UTF_8));
        mServer = new StandInServer(dir);
        AppConfig.setServerAddress(mServer.getAddress());
        click(a, R.id.tab_sport);
        // Opening the sport tab loads the server's records into the table.
        BandLink.await(() -> db().getSportPlusCacheDao().count() >= 1);
        assertEquals(1, listed(a));

        XRefreshView refresh = (XRefreshView) a.findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        BandLink.idle();
        List<SportPlusCache> rows = sports();
        // Two band records plus one server record; sorted by start time, index 2 is the band
        // record with distance 9800.
        assertEquals(3, rows.size());
        assertEquals(9800, rows.get(2).getDistance());
        // The last band sync time is stored in seconds, from the newest band record.
        assertEquals(1718090000L, AppConfig.getSyncBandSportTime());
        assertEquals(3, listed(a));
        // Tabs stay disabled during the pull until the 3000 ms wait frees them.
        assertFalse(a.findViewById(R.id.tab_step).isEnabled());
        idleFor(3000);
        assertTrue(a.findViewById(R.id.tab_step).isEnabled());
        assertFalse(refresh.getChildAt(0).isShown());

        // a second pull asks only for later records
        refresh.startRefresh();
        idleFor(3000);
        // The second pull adds no rows.
        assertEquals(3, db().getSportPlusCacheDao().count());
    }

    @Test
    public void v1PullChainsBandRecordsAndEndFreesTabs() throws Exception {
        MainActivity a = start("{'features': ['sport'], " + SPORTS + "}", true);
        click(a, R.id.tab_sport);
        XRefreshView refresh = (XRefreshView) a.findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        // Tabs are disabled at once when the refresh starts; idle runs the chained band reads to
        // their end.
        assertFalse(a.findViewById(R.id.tab_health).isEnabled());
        BandLink.idle();
        assertTrue(a.findViewById(R.id.tab_health).isEnabled());
        assertFalse(refresh.getChildAt(0).isShown());
        List<SportPlusCache> rows = sports();
        assertEquals(2, rows.size());
        // The heart rates are stored joined with a comma.
        assertEquals("96,104", rows.get(0).getRateValue());
        assertEquals(3200, rows.get(0).getSteps());
        assertEquals(2, listed(a));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.sport_list);
        // Measuring and laying out the list makes RecyclerView bind its first child.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        assertEquals("Running", ((TextView) list.getChildAt(0).findViewById(R.id.sport_type)).getText().toString());
    }

    @Test
    public void withoutSportSupportOrBandPullShowsLocalRecords() throws Exception {
        // The profile lists no features, so there is no sport support.
        MainActivity a = start("{" + SPORTS + "}", true);
        SportPlusCacheDao dao = db().getSportPlusCacheDao();
        dao.insert(new SportPlusCache(null, 1716000000000L, 1, 600, 900, 700, 40, null, null));
        click(a, R.id.tab_sport);
        assertEquals(1, listed(a));
        dao.insert(new SportPlusCache(null, 1716100000000L, 1, 600, 900, 700, 40, null, null));
        ((XRefreshView) a.findViewById(R.id.refresh_layout)).startRefresh();
        assertTrue(a.findViewById(R.id.tab_step).isEnabled());
        // The refresh just reloads local rows at once and leaves the tabs enabled.
        assertEquals(2, listed(a));
        BandLink.idle();
        // No band records are added.
        assertEquals(2, dao.count());

        BandLink.ble().disconnect();
        BandLink.idle();
        dao.insert(new SportPlusCache(null, 1716200000000L, 1, 600, 900, 700, 40, null, null));
        ((XRefreshView) a.findViewById(R.id.refresh_layout)).startRefresh();
        // After a disconnect, a refresh still shows the local rows, now 3.
        assertEquals(3, listed(a));
    }
}
