package com.galdaro.xband.ui.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.SportPlusCache;
import com.galdaro.xband.db.dao.SportPlusCacheDao;
import com.galdaro.xband.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;

import static com.galdaro.xband.ui.fragment.HomeTabs.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeySportPlusFragmentTest {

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

    /** The server stand-in with one sport record of the account. */
    private void server() throws Exception {
        File dir = Files.createTempDirectory("server").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "sport.json"))) {
            out.write(("[{\"startTime\": 1717000000000, \"sportType\": 3, \"duration\": 3600, \"steps\": 0,"
                    + " \"distance\": 20000, \"calories\": 500}]").getBytes(StandardCharsets.UTF_8));
        }
        mServer = new StandInServer(dir);
        AppConfig.setServerAddress(mServer.getAddress());
    }

    private static SportPlusCacheDao dao() {
        return MyApplication.getInstance().getDaoSession().getSportPlusCacheDao();
    }

    private static void waitForRows(long rows) throws InterruptedException {
        for (int i = 0; i < 100 && dao().count() < rows; i++) {
            Thread.sleep(50);
            BandLink.idle();
        }
        BandLink.idle();
    }

    private static int listed(MainActivity a) {
        return ((RecyclerView) a.findViewById(R.id.sport_list)).getAdapter().getItemCount();
    }

    @Test
    public void v2PullFillsListFromBandAndServerAndTimeoutFreesTabs() throws Exception {
        MainActivity a = HomeTabs.start("{'features': ['sportV2'], " + SPORTS + "}", true);
        server();
        click(a, R.id.tab_sport);
        waitForRows(1);
        assertEquals(1, listed(a));

        XRefreshView refresh = (XRefreshView) a.findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        BandLink.idle();
        List<SportPlusCache> rows = dao().queryBuilder().orderAsc(SportPlusCacheDao.Properties.StartTime).list();
        assertEquals(3, rows.size());
        assertEquals(9800, rows.get(2).getDistance());
        assertEquals(1718090000L, AppConfig.getSyncBandSportTime());
        assertEquals(3, listed(a));
        assertFalse(a.findViewById(R.id.tab_step).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.findViewById(R.id.tab_step).isEnabled());
        assertFalse(refresh.getChildAt(0).isShown());

        // a second pull asks only for later records
        refresh.startRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, dao().count());
    }

    @Test
    public void v1PullChainsBandRecordsAndEndFreesTabs() throws Exception {
        MainActivity a = HomeTabs.start("{'features': ['sport'], " + SPORTS + "}", true);
        click(a, R.id.tab_sport);
        XRefreshView refresh = (XRefreshView) a.findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        assertFalse(a.findViewById(R.id.tab_health).isEnabled());
        BandLink.idle();
        assertTrue(a.findViewById(R.id.tab_health).isEnabled());
        assertFalse(refresh.getChildAt(0).isShown());
        List<SportPlusCache> rows = dao().queryBuilder().orderAsc(SportPlusCacheDao.Properties.StartTime).list();
        assertEquals(2, rows.size());
        assertEquals("96,104", rows.get(0).getRateValue());
        assertEquals(3200, rows.get(0).getSteps());
        assertEquals(2, listed(a));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.sport_list);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        assertEquals("Running", ((TextView) list.getChildAt(0).findViewById(R.id.sport_type)).getText().toString());
    }

    @Test
    public void withoutSportSupportOrBandPullShowsLocalRecords() throws Exception {
        MainActivity a = HomeTabs.start("{" + SPORTS + "}", true);
        dao().insert(new SportPlusCache(null, 1716000000000L, 1, 600, 900, 700, 40, null, null));
        click(a, R.id.tab_sport);
        assertEquals(1, listed(a));
        dao().insert(new SportPlusCache(null, 1716100000000L, 1, 600, 900, 700, 40, null, null));
        ((XRefreshView) a.findViewById(R.id.refresh_layout)).startRefresh();
        assertTrue(a.findViewById(R.id.tab_step).isEnabled());
        assertEquals(2, listed(a));
        BandLink.idle();
        assertEquals(2, dao().count());

        BandLink.ble().disconnect();
        BandLink.idle();
        dao().insert(new SportPlusCache(null, 1716200000000L, 1, 600, 900, 700, 40, null, null));
        ((XRefreshView) a.findViewById(R.id.refresh_layout)).startRefresh();
        assertEquals(3, listed(a));
    }
}
