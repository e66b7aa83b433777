/*
 * Shows the latest heart rate, oxygen, pressure and fatigue readings and runs measurements on the
 * band through HealthMeasure. A click picks one type, or HealthMeasure.ALL from the central
 * circle, and calls startMeasure. startMeasure blocks further starts, switches the ring and logo
 * to a busy state and passes this fragment to HealthMeasure.measure as the listener. Each
 * onMeasured call advances the ring by done over the number of requested types. onMeasureEnd
 * clears the block and restores the idle view, and both callbacks reread the stored values through
 * showValues.
 */
package com.galdaro.xband.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.activity.base.HomeBaseFragment;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.InnerDonutsView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;

public class HeyHealthFragment extends HomeBaseFragment implements HealthMeasure.Listener {

    InnerDonutsView mCircle;
    Fsgifview mMeasureGif;
    ImageView mHealthLogo;
    TextView mMeasureTime;
    TextView mRateValue;
    TextView mOxygenValue;
    TextView mPressureValue;
    TextView mFatigueValue;

    /**
     * Set in startMeasure and cleared only in onMeasureEnd; while true, new starts are ignored and
     * showValues leaves the centre text alone.
     */
    private boolean mMeasuring;
    /**
     * Number of types in the running request, used as the denominator for ring progress.
     */
    private int mMeasureCount;

    /**
     * initView inflates whatever this returns, so a subclass can swap the layout and keep the same
     * binding and click handling.
     */
    protected int getLayoutId() {
        return R.layout.fragment_hey_health;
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
        showValues();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Each type can be reached from three view ids (icon, layout and item), so all three share one
     * case; ids not listed do nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_key_circle:
                startMeasure(HealthMeasure.ALL);
                break;
            case R.id.health_rate:
            case R.id.rate_layout:
            case R.id.item_rate:
                startMeasure(new int[]{HealthMeasure.RATE});
                break;
            case R.id.health_oxygen:
            case R.id.oxygen_layout:
            case R.id.item_oxygen:
                startMeasure(new int[]{HealthMeasure.OXYGEN});
                break;
            case R.id.health_pressure:
            case R.id.pressure_layout:
            case R.id.item_pressure:
                startMeasure(new int[]{HealthMeasure.PRESSURE});
                break;
            case R.id.health_fatigue:
            case R.id.fatigue_layout:
            case R.id.item_fatigue:
                startMeasure(new int[]{HealthMeasure.FATIGUE});
                break;
        }
    }

    protected void startMeasure(int[] types) {
        // Drops a start while one is running or when checkBleConnected fails, so at most one
        // request's callbacks drive the ring.
        if (mMeasuring || !checkBleConnected()) {
            return;
        }
        mMeasuring = true;
        // Example: a single-type array sets this to 1, so the first onMeasured with done 1 fills
        // the ring; with four types, done 2 gives half.
        mMeasureCount = types.length;
        mCircle.setProgress(0);
        mCircle.setCenterText(getString(R.string.measuring));
        mHealthLogo.setVisibility(View.INVISIBLE);
        mMeasureGif.setVisibility(View.VISIBLE);
        mMeasureGif.setPlaying(true);
        HealthMeasure.measure(getContext(), types, 0, this);
    }

    @Override
    public void onMeasured(int type, int done) {
        // Callbacks can arrive after the fragment has left its activity, and views or getString
        // must not be used then.
        if (isNotAttach()) {
            return;
        }
        // The float cast avoids integer division, which would give 0 until done == mMeasureCount;
        // InnerDonutsView clamps the result to 0..1.
        mCircle.setProgress(done / (float) mMeasureCount);
        showValues();
    }

    @Override
    public void onMeasureEnd() {
        // Cleared before the attach check, so a fragment that detached during a measurement is not
        // left blocked for later starts.
        mMeasuring = false;
        if (isNotAttach()) {
            return;
        }
        mMeasureGif.setPlaying(false);
        mMeasureGif.setVisibility(View.GONE);
        mHealthLogo.setVisibility(View.VISIBLE);
        showValues();
    }

    protected void showValues() {
        mRateValue.setText(HealthMeasure.latest(getContext(), HealthMeasure.RATE));
        mOxygenValue.setText(HealthMeasure.latest(getContext(), HealthMeasure.OXYGEN));
        mPressureValue.setText(HealthMeasure.latest(getContext(), HealthMeasure.PRESSURE));
        mFatigueValue.setText(HealthMeasure.latest(getContext(), HealthMeasure.FATIGUE));
        // During a measurement the centre keeps the measuring text set by startMeasure; otherwise
        // it shows the one-key prompt.
        if (!mMeasuring) {
            mCircle.setCenterText(getString(R.string.one_key_measure));
        }
        // A latestTime of 0 means nothing has been measured yet; any other value is formatted as
        // yyyy-MM-dd HH:mm in the default time zone.
        long time = HealthMeasure.latestTime();
        mMeasureTime.setText(time == 0 ? getString(R.string.never_measured) : getString(R.string.measure_time_format,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(time))));
    }
}
