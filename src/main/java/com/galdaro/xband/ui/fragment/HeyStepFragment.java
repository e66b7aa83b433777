/*
 * Shows today's step total, distance, calories, active minutes and an hourly chart from the local
 * database, and syncs them from the band on pull-to-refresh. syncSteps asks for the total with
 * KEY_STEP_TOTAL and, only after a successful reply, for the hourly details with KEY_STEP_DETAILS.
 * When both replies succeed, saveSteps replaces today's rows and showSteps redraws from the
 * database. Non-zero statuses and error codes end the refresh animation. The step goal lives in
 * AppConfig and can be edited through a numeric dialog.
 */
package com.galdaro.xband.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.common.AppConfig;
import com.galdaro.xband.db.bean.StepDetails;
import com.galdaro.xband.db.bean.StepTotal;
import com.galdaro.xband.db.dao.DaoSession;
import com.galdaro.xband.db.dao.StepDetailsDao;
import com.galdaro.xband.db.dao.StepTotalDao;
import com.galdaro.xband.ui.activity.base.HomeBaseFragment;
import com.galdaro.xband.ui.view.InnerDonutsView;
import com.github.mikephil.charting.charts.LineChart;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.StepDetailsRsp;
import com.lanriren.api.rsp.StepTotalRsp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

public class HeyStepFragment extends HomeBaseFragment {

    private static final byte KEY_STEP_TOTAL = 0x30;
    private static final byte KEY_STEP_DETAILS = 0x31;
    /**
     * Kilometres per statute mile, used by showSteps for imperial units: 1609.344 m is 1.609344
     * km, which shows as 1.00 mile.
     */
    private static final double KM_PER_MILE = 1.609344;

    XRefreshView mXRefreshView;
    InnerDonutsView mCircle;
    TextView mStepCount;
    TextView mStepGoal;
    TextView mStepDistance;
    TextView mDistanceUnit;
    TextView mStepEnergy;
    TextView mStepTime;
    TextView mSyncBleTime;
    LineChart mStepChart;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPageName = getClass().getSimpleName();
        View view = inflater.inflate(R.layout.fragment_hey_step, container, false);
        ButterKnife.bind(this, view);
        // Only pull-down refresh is used; pull-up loading at the bottom is turned off.
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setPullRefreshEnable(true);
        // A pull, or startRefresh from a step_value click, starts syncSteps, and the sync paths
        // call stopRefresh to close the header.
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                syncSteps();
            }
        });
        return view;
    }

    @Override
    protected void initData() {
        showSteps();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void processClick(View v) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.step_value:
                mXRefreshView.startRefresh();
                break;
            case R.id.step_goal:
                editGoal();
                break;
            case R.id.run_sport:
                // Switches to the sport tab by clicking the activity's own tab view, so the
                // activity's tab handling runs as if the user had tapped it.
                getActivity().findViewById(R.id.tab_sport).performClick();
                break;
        }
    }

    /**
     * Date key shared by the StepTotal and StepDetails rows, in yyyy-MM-dd format and the default
     * time zone.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static DaoSession session() {
        return MyApplication.getInstance().getDaoSession();
    }

    private void syncSteps() {
        // With no connection, the refresh that the pull started is ended at once.
        if (!checkBleConnected()) {
            mXRefreshView.stopRefresh();
            return;
        }
        final OdmHandle odm = OdmHandle.getInstance(getContext());
        odm.executeReqCmd(new SimpleKeyReq(KEY_STEP_TOTAL), new IOdmOpResponse<StepTotalRsp>() {
            @Override
            public void onDataResponse(final StepTotalRsp total) {
                // Replies can come after the fragment is detached; in that case the views are left
                // alone.
                if (isNotAttach()) {
                    return;
                }
                // A non-zero status stops the chain before details are requested, so nothing is
                // saved from a failed total.
                if (total.getStatus() != 0) {
                    mXRefreshView.stopRefresh();
                    return;
                }
                // Sent from inside the total's callback, so the two requests run in order and the
                // total reply is still in scope for saveSteps.
                odm.executeReqCmd(new SimpleKeyReq(KEY_STEP_DETAILS), new IOdmOpResponse<StepDetailsRsp>() {
                    @Override
                    public void onDataResponse(StepDetailsRsp details) {
                        if (isNotAttach()) {
                            return;
                        }
                        // Data is written only when both replies succeed; a failed details reply
                        // keeps the stored rows unchanged but still ends the refresh.
                        if (details.getStatus() == 0) {
                            saveSteps(total, details.getHours());
                            showSteps();
                        }
                        mXRefreshView.stopRefresh();
                    }

                    @Override
                    public void onActionResult(int code) {
                        onSyncResult(code);
                    }
                });
            }

            @Override
            public void onActionResult(int code) {
                onSyncResult(code);
            }
        });
    }

    /**
     * Shared by both requests: a non-zero code ends the refresh if the fragment is still attached,
     * and code 0 leaves that to the data callbacks.
     */
    private void onSyncResult(int code) {
        if (code != 0 && !isNotAttach()) {
            mXRefreshView.stopRefresh();
        }
    }

    /**
     * Upserts today's StepTotal and rewrites its hourly rows, using the array index as the hour:
     * hours[9] = 500 becomes a row with hour 9 and 500 steps.
     */
    private void saveSteps(StepTotalRsp rsp, int[] hours) {
        String date = today();
        StepTotalDao totalDao = session().getStepTotalDao();
        // Reuses an existing row for the date, so insertOrReplace updates it instead of adding a
        // second total; unique() expects at most one match.
        StepTotal total = totalDao.queryBuilder().where(StepTotalDao.Properties.Date.eq(date)).unique();
        if (total == null) {
            total = new StepTotal();
            total.setDate(date);
        }
        total.setSteps(rsp.getSteps());
        total.setDistance(rsp.getDistance());
        total.setCalories(rsp.getCalories());
        total.setMinutes(rsp.getMinutes());
        // Uses the phone's clock at save time, which showSteps later shows as HH:mm.
        total.setSyncTime(System.currentTimeMillis());
        totalDao.insertOrReplace(total);

        StepDetailsDao detailsDao = session().getStepDetailsDao();
        // Today's old hourly rows are deleted first, so a repeated sync replaces hours instead of
        // adding duplicates.
        detailsDao.deleteInTx(detailsDao.queryBuilder().where(StepDetailsDao.Properties.Date.eq(date)).list());
        for (int hour = 0; hour < hours.length; hour++) {
            detailsDao.insert(new StepDetails(null, date, hour, hours[hour]));
        }
    }

    /**
     * Fills every field from the database for today's date only, so the screen also works without
     * a band connection.
     */
    private void showSteps() {
        String date = today();
        StepTotal total = session().getStepTotalDao().queryBuilder()
                .where(StepTotalDao.Properties.Date.eq(date)).unique();
        // With no row for today, a new StepTotal is used so the getters below still have an object
        // to read.
        if (total == null) {
            total = new StepTotal();
        }
        int goal = AppConfig.getStepGoal();
        // Steps over goal, clamped by the view: 7500 of 10000 gives 0.75. A goal of 0 or less
        // shows an empty ring instead of an infinite ratio.
        mCircle.setProgress(goal > 0 ? total.getSteps() / (float) goal : 0);
        mCircle.setCenterText("");
        mStepCount.setText(String.valueOf(total.getSteps()));
        mStepGoal.setText(getString(R.string.step_goal_format, goal));
        // Distance is stored in metres: 5000 m shows as 5.00 km, or as 5 / 1.609344, about 3.11
        // miles, when the system unit is not 0.
        double km = total.getDistance() / 1000.0;
        // A system unit of 0 means metric; any other value is treated as imperial.
        boolean metric = AppConfig.getSystemUnit() == 0;
        mStepDistance.setText(String.format(Locale.US, "%.2f", metric ? km : km / KM_PER_MILE));
        mDistanceUnit.setText(metric ? R.string.unit_km : R.string.unit_mile);
        mStepEnergy.setText(String.valueOf(total.getCalories()));
        mStepTime.setText(String.valueOf(total.getMinutes()));
        // A sync time of 0 means today's data has not been synced from the band.
        mSyncBleTime.setText(total.getSyncTime() == 0 ? getString(R.string.step_never_sync)
                : getString(R.string.step_sync_format,
                new SimpleDateFormat("HH:mm", Locale.US).format(new Date(total.getSyncTime()))));
        // One slot per hour of the day; hours with no stored row stay 0 on the chart.
        float[] hourly = new float[24];
        List<StepDetails> details = session().getStepDetailsDao().queryBuilder()
                .where(StepDetailsDao.Properties.Date.eq(date)).list();
        for (StepDetails d : details) {
            hourly[d.getHour()] = d.getSteps();
        }
        mStepChart.setData(hourly);
    }

    /**
     * Shows a dialog prefilled with the current goal; only a positive integer is stored, after
     * which the ring and goal text are redrawn.
     */
    private void editGoal() {
        final EditText input = new EditText(getContext());
        // The numeric keyboard limits what can be typed, but empty or too large input still fails
        // parseInt, and the catch below absorbs it.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(AppConfig.getStepGoal()));
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.step_goal_edit)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            int goal = Integer.parseInt(input.getText().toString().trim());
                            if (goal > 0) {
                                AppConfig.setStepGoal(goal);
                                showSteps();
                            }
                        } catch (NumberFormatException e) {
                            // not a number: the goal stays
                        }
                    }
                })
                .show();
    }
}
