package com.galdaro.xband.ui.fragment;

import android.app.AlertDialog;

import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.BloodPressure;
import com.galdaro.xband.db.bean.EcgCache;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.ui.activity.MainActivity;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static com.galdaro.xband.ui.fragment.HomeTabs.click;
import static com.galdaro.xband.ui.fragment.HomeTabs.shown;
import static com.galdaro.xband.ui.fragment.HomeTabs.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeyHealthFragmentTest {

    private static final String HEALTH = "'health': {'rate': 72, 'oxygen': 97, 'pressure': [121, 79], 'fatigue': 33}";

    private static DaoSession db() {
        return MyApplication.getInstance().getDaoSession();
    }

    @Test
    public void oneKeyMeasuresAllFourAndEachRowOne() throws Exception {
        MainActivity a = HomeTabs.start("{" + HEALTH + "}", true);
        click(a, R.id.tab_health);
        assertTrue(shown(a, R.id.rate_layout));
        assertEquals("--", text(a, R.id.rate_value));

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

        click(a, R.id.rate_layout);
        click(a, R.id.health_fatigue);
        assertEquals(2, db().getHeartRateDao().count());
        assertEquals(1, db().getBloodOxygenDao().count());
        assertEquals(1, db().getBloodPressureDao().count());
        assertEquals(2, db().getFatigueDao().count());
    }

    @Test
    public void measureStopsAtAValueTheBandLacks() throws Exception {
        MainActivity a = HomeTabs.start("{'health': {'rate': 70, 'pressure': [110, 70]}}", true);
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
        MainActivity a = HomeTabs.start("{'features': ['ecg'], " + HEALTH + ", 'ecg': {'fast': {'result': 1, 'rate': 70},"
                + " 'long': {'result': 2, 'rate': 80}, 'quick': {'result': 2, 'rate': 90}}}", true);
        click(a, R.id.tab_health);
        click(a, R.id.item_rate);
        assertEquals("72 bpm", text(a, R.id.rate_value));
        assertEquals(1, db().getHeartRateDao().count());

        click(a, R.id.item_ecg);
        assertEquals("0 tests", text(a, R.id.count));
        click(a, R.id.test_fast);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.test_fast);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(a, R.id.test_long);
        List<EcgCache> stored = db().getEcgCacheDao().loadAll();
        assertEquals(3, stored.size());
        assertEquals(2, stored.get(2).getMode());
        assertEquals("3 tests", text(a, R.id.count));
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
        assertTrue(items[0].toString().contains("Irregular") && items[0].toString().contains("80 bpm"));

        a.onBackPressed();
        BandLink.idle();
        assertEquals("Irregular", text(a, R.id.ecg_value));
        click(a, R.id.item_fake_ecg);
        assertFalse(shown(a, R.id.count_3));
        click(a, R.id.test);
        assertEquals(1, db().getFakeEcgDao().count());
        assertEquals("0", text(a, R.id.count_1));
        assertEquals("1", text(a, R.id.count_2));
        assertEquals("100%", text(a, R.id.percent_2));
        assertArrayEquals(new float[]{0, 1}, ((PieChart) a.findViewById(R.id.pie_chart)).getValues(), 0);
        a.onBackPressed();
        BandLink.idle();
        assertEquals("Abnormal", text(a, R.id.fake_ecg_value));
    }
}
