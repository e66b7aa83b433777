/*
 * Runs an ECG test on the band and shows the stored history. The display covers counts and
 * percentages per result kind, a pie chart, and the latest result's icon, time and rate. A test
 * sends one request carrying the mode byte; a valid response is saved, and onTestEnd then redraws
 * everything from the database through showResults. Results travel as long[]{time, result, rate}
 * with a 1-based result, and result − 1 indexes the parallel icon, color and text arrays.
 * getLayoutId, resultTexts, onTesting, save and results are the hooks HealthFakeEcgFragment
 * overrides to reuse this flow with its own table and result set.
 */
package com.galdaro.xband.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.R;
import com.galdaro.xband.db.bean.EcgCache;
import com.galdaro.xband.db.dao.EcgCacheDao;
import com.galdaro.xband.ui.activity.base.HomeBaseFragment;
import com.galdaro.xband.ui.view.InnerDonutsView;
import com.github.mikephil.charting.charts.PieChart;
import com.lanriren.api.IOdmOpResponse;
import com.lanriren.api.OdmHandle;
import com.lanriren.api.req.SimpleKeyReq;
import com.lanriren.api.rsp.EcgRsp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

public class HealthEcgFragment extends HomeBaseFragment {

    /**
     * Mode values, sent as the single payload byte of the ECG request.
     */
    static final int MODE_FAST = 1;
    static final int MODE_LONG = 2;
    static final int MODE_QUICK = 3;
    private static final byte KEY_ECG = 0x33;
    /**
     * Parallel arrays indexed by result − 1. They hold three kinds, which caps how many result
     * kinds showResults can draw.
     */
    private static final int[] RESULT_ICONS = {R.drawable.ic_ecg_normal, R.drawable.ic_ecg_abnormal, R.drawable.ic_ecg_unclear};
    private static final int[] RESULT_COLORS = {R.color.ecg_1, R.color.ecg_2, R.color.ecg_3};
    private static final int[] RESULT_TEXTS = {R.string.ecg_result_1, R.string.ecg_result_2, R.string.ecg_result_3};

    InnerDonutsView mCircle;
    ImageView mEcgResult;
    TextView mUpdateTime;
    PieChart mPieChart;
    TextView mCountTotal;
    TextView mCount1;
    TextView mCount2;
    TextView mCount3;
    TextView mPercent1;
    TextView mPercent2;
    TextView mPercent3;

    /**
     * True from the request until a response or a failed action. It blocks a second test and keeps
     * the circle's centre text from being overwritten.
     */
    private boolean mTesting;

    protected int getLayoutId() {
        return R.layout.fragment_health_ecg;
    }

    protected int[] resultTexts() {
        return RESULT_TEXTS;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPageName = getClass().getSimpleName();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        showResults();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void processClick(View v) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_fast:
                test(MODE_FAST);
                break;
            case R.id.test_long:
                test(MODE_LONG);
                break;
            case R.id.ecg_list:
                showList();
                break;
        }
    }

    protected void test(int mode) {
        // A tap during a running test, or with no band connection, is ignored.
        if (mTesting || !checkBleConnected()) {
            return;
        }
        mTesting = true;
        onTesting(true);
        OdmHandle.getInstance(getContext()).executeReqCmd(new SimpleKeyReq(KEY_ECG, new byte[]{(byte) mode}),
                new IOdmOpResponse<EcgRsp>() {
                    @Override
                    public void onDataResponse(EcgRsp rsp) {
                        // Only responses with status 0 and a result from 1 to the number of result
                        // texts are stored, which keeps later result − 1 indexing in range. The
                        // test ends either way.
                        if (rsp.getStatus() == 0 && rsp.getResult() >= 1 && rsp.getResult() <= resultTexts().length) {
                            save(rsp);
                        }
                        onTestEnd();
                    }

                    @Override
                    public void onActionResult(int code) {
                        // A non-zero action code ends the test without saving; code 0 leaves it
                        // waiting for onDataResponse.
                        if (code != 0) {
                            onTestEnd();
                        }
                    }
                });
    }

    private void onTestEnd() {
        // The flag is cleared before the attach check, so a later test can start after the
        // fragment reattaches. Views are touched only while attached.
        mTesting = false;
        if (isNotAttach()) {
            return;
        }
        onTesting(false);
        showResults();
    }

    protected void onTesting(boolean testing) {
        // Shows the measuring text during a test and clears it afterwards; showResults may then
        // put the latest rate there.
        mCircle.setCenterText(testing ? getString(R.string.measuring) : "");
    }

    protected void save(EcgRsp rsp) {
        // Each valid response adds a new row stamped with the phone's current time, not a time
        // from the band.
        MyApplication.getInstance().getDaoSession().getEcgCacheDao()
                .insert(new EcgCache(null, System.currentTimeMillis(), rsp.getMode(), rsp.getResult(), rsp.getRate()));
    }

    /** Stored results, newest first: {time, result, rate}. */
    protected List<long[]> results() {
        List<long[]> out = new ArrayList<>();
        // Newest first, so index 0 is the latest result.
        for (EcgCache e : MyApplication.getInstance().getDaoSession().getEcgCacheDao().queryBuilder()
                .orderDesc(EcgCacheDao.Properties.Time).list()) {
            out.add(new long[]{e.getTime(), e.getResult(), e.getRate()});
        }
        return out;
    }

    static String latestText(Context context) {
        EcgCache e = MyApplication.getInstance().getDaoSession().getEcgCacheDao().queryBuilder()
                .orderDesc(EcgCacheDao.Properties.Time).limit(1).unique();
        // Uses this class's three result texts, and returns the no-value string when the table is
        // empty.
        return e == null ? context.getString(R.string.no_value) : context.getString(RESULT_TEXTS[e.getResult() - 1]);
    }

    protected void showResults() {
        List<long[]> results = results();
        int[] texts = resultTexts();
        int[] counts = new int[texts.length];
        for (long[] r : results) {
            // Tallies each result kind; for example, results 1, 1, 2 give counts {2, 1, 0}.
            counts[(int) r[1] - 1]++;
        }
        TextView[] countViews = {mCount1, mCount2, mCount3};
        TextView[] percentViews = {mPercent1, mPercent2, mPercent3};
        float[] values = new float[texts.length];
        int[] colors = new int[texts.length];
        int total = results.size();
        // Loops over resultTexts().length, so with two kinds the third count and percent views
        // keep whatever they already show.
        for (int i = 0; i < texts.length; i++) {
            countViews[i].setText(String.valueOf(counts[i]));
            // Percent of the total, rounded to the nearest integer, or 0 with no results; counts
            // {2, 1, 0} give 67, 33 and 0.
            percentViews[i].setText(getString(R.string.percent_format, total == 0 ? 0 : Math.round(counts[i] * 100f / total)));
            values[i] = counts[i];
            colors[i] = ContextCompat.getColor(getContext(), RESULT_COLORS[i]);
        }
        mCountTotal.setText(getString(R.string.ecg_count_format, total));
        mPieChart.setData(values, colors);
        // With no history the icon is cleared, the time reads never measured and the ring is
        // emptied. Otherwise the newest entry sets the icon and time, and the ring is filled.
        if (total == 0) {
            mEcgResult.setImageDrawable(null);
            mUpdateTime.setText(R.string.never_measured);
            mCircle.setProgress(0);
        } else {
            long[] last = results.get(0);
            mEcgResult.setImageResource(RESULT_ICONS[(int) last[1] - 1]);
            mUpdateTime.setText(getString(R.string.measure_time_format, format(last[0])));
            mCircle.setProgress(1);
            // During a test, the measuring text stays in the circle instead of the last rate.
            if (!mTesting) {
                mCircle.setCenterText(getString(R.string.rate_format, (int) last[2]));
            }
        }
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time));
    }

    private void showList() {
        List<long[]> results = results();
        // One line per stored result, newest first, with its time, result text and rate.
        String[] items = new String[results.size()];
        for (int i = 0; i < items.length; i++) {
            long[] r = results.get(i);
            items[i] = getString(R.string.ecg_item_format, format(r[0]), getString(resultTexts()[(int) r[1] - 1]), (int) r[2]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(R.string.ecg_list)
                .setPositiveButton(R.string.ok, null);
        // An empty history shows a message instead of an empty item list.
        if (items.length == 0) {
            builder.setMessage(R.string.ecg_no_record);
        } else {
            builder.setItems(items, null);
        }
        builder.show();
    }
}
