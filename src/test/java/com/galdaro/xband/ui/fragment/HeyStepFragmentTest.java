package com.galdaro.xband.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.andview.refreshview.XRefreshView;
import com.galdaro.xband.BandLink;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.StepDetails;
import com.galdaro.xband.db.bean.StepTotal;
import com.galdaro.xband.ui.activity.MainActivity;
import com.galdaro.xband.ui.view.InnerDonutsView;
import com.github.mikephil3.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.galdaro.xband.ui.fragment.HomeTabs.click;
import static com.galdaro.xband.ui.fragment.HomeTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeyStepFragmentTest {

    private static final String DATA = "{'steps': {'total': 6000, 'distance': 4200, 'calories': 210, 'minutes': 55,"
            + " 'hourly': [0, 0, 0, 0, 0, 0, 0, 300, 1200, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4500, 0, 0, 0, 0, 0]}}";

    @Test
    public void pullStoresBandStepsAndShowsThemInTheUnitWithTheGoal() throws Exception {
        MainActivity a = HomeTabs.start(DATA, true);
        ((XRefreshView) a.findViewById(R.id.refresh_layout)).startRefresh();
        BandLink.idle();

        List<StepTotal> totals = MyApplication.getInstance().getDaoSession().getStepTotalDao().loadAll();
        assertEquals(1, totals.size());
        assertEquals(6000, totals.get(0).getSteps());
        List<StepDetails> details = MyApplication.getInstance().getDaoSession().getStepDetailsDao().loadAll();
        assertEquals(24, details.size());
        assertEquals("6000", text(a, R.id.step_value));
        assertEquals("4.20", text(a, R.id.step_distance));
        assertEquals("km", text(a, R.id.distance_unit));
        assertEquals("210", text(a, R.id.step_energy));
        assertEquals("55", text(a, R.id.step_time));
        assertTrue(text(a, R.id.sync_time).startsWith("Synced "));
        assertEquals(0.6f, ((InnerDonutsView) a.findViewById(R.id.goal_progress_circle)).getProgress(), 1e-6);
        float[] chart = ((LineChart) a.findViewById(R.id.step_chart)).getValues();
        assertEquals(1200f, chart[8], 0);
        assertEquals(4500f, chart[18], 0);

        // the goal edited through its dialog; a second sync replaces today's rows and shows miles
        click(a, R.id.step_goal);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("12000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BandLink.idle();
        assertEquals("Goal 12000", text(a, R.id.step_goal));
        assertEquals(0.5f, ((InnerDonutsView) a.findViewById(R.id.goal_progress_circle)).getProgress(), 1e-6);
        a.getSharedPreferences("xband_config", Context.MODE_PRIVATE).edit().putInt("system_unit", 1).commit();
        click(a, R.id.step_value);
        assertEquals(1, MyApplication.getInstance().getDaoSession().getStepTotalDao().count());
        assertEquals(24, MyApplication.getInstance().getDaoSession().getStepDetailsDao().count());
        assertEquals("2.61", text(a, R.id.step_distance));
        assertEquals("mi", text(a, R.id.distance_unit));
    }

    @Test
    public void pullWithoutBandStopsAtOnceAndGoalKeepsOnBadInput() throws Exception {
        MainActivity a = HomeTabs.start(DATA, false);
        XRefreshView refresh = (XRefreshView) a.findViewById(R.id.refresh_layout);
        refresh.startRefresh();
        BandLink.idle();
        assertEquals(a.getString(R.string.band_not_connected), ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.getChildAt(0).isShown());
        assertEquals(0, MyApplication.getInstance().getDaoSession().getStepTotalDao().count());
        assertEquals("0", text(a, R.id.step_value));

        click(a, R.id.step_goal);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("0");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Goal 10000", text(a, R.id.step_goal));

        click(a, R.id.run_sport);
        assertTrue(HomeTabs.shown(a, R.id.sport_list));
    }
}
