/*
 * Binds HeyStepFragment's layout: the constructor looks up each required view by id, casts it into
 * a fragment field and, for three views, adds a debounced click listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and detaching those listeners.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.github.mikephil.charting.charts.LineChart;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.InnerDonutsView;

public class HeyStepFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private HeyStepFragment target;

  /**
   * Kept only so unbind can detach their click listeners; run_sport has no fragment field of its
   * own.
   */
  private View stepValueView;
  private View stepGoalView;
  private View runSportView;

  /**
   * Each lookup throws if the id is missing from source or has the wrong type, so the layout must
   * contain all ten bound views and run_sport.
   */
  public HeyStepFragment_ViewBinding(final HeyStepFragment target, View source) {
    this.target = target;

    View view;
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mXRefreshView'", XRefreshView.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.goal_progress_circle, "field 'mCircle'", InnerDonutsView.class);
    // This view is both stored in mStepCount and clickable, so it is looked up once and then cast,
    // rather than bound by a single typed lookup.
    view = Utils.findRequiredView(source, R.id.step_value, "field 'mStepCount' and method 'onViewClicked'");
    target.mStepCount = Utils.castView(view, R.id.step_value, "field 'mStepCount'", TextView.class);
    stepValueView = view;
    // The debouncing listener drops a repeat click until its enabled flag is reset on the next
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_goal, "field 'mStepGoal' and method 'onViewClicked'");
    target.mStepGoal = Utils.castView(view, R.id.step_goal, "field 'mStepGoal'", TextView.class);
    stepGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStepDistance = Utils.findRequiredViewAsType(source, R.id.step_distance, "field 'mStepDistance'", TextView.class);
    target.mDistanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'mDistanceUnit'", TextView.class);
    target.mStepEnergy = Utils.findRequiredViewAsType(source, R.id.step_energy, "field 'mStepEnergy'", TextView.class);
    target.mStepTime = Utils.findRequiredViewAsType(source, R.id.step_time, "field 'mStepTime'", TextView.class);
    target.mSyncBleTime = Utils.findRequiredViewAsType(source, R.id.sync_time, "field 'mSyncBleTime'", TextView.class);
    target.mStepChart = Utils.findRequiredViewAsType(source, R.id.step_chart, "field 'mStepChart'", LineChart.class);
    // Bound for clicks only, without any fragment field.
    view = Utils.findRequiredView(source, R.id.run_sport, "method 'onViewClicked'");
    runSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeyStepFragment target = this.target;
    // A second unbind fails here, before anything else is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRefreshView = null;
    target.mCircle = null;
    target.mStepCount = null;
    target.mStepGoal = null;
    target.mStepDistance = null;
    target.mDistanceUnit = null;
    target.mStepEnergy = null;
    target.mStepTime = null;
    target.mSyncBleTime = null;
    target.mStepChart = null;

    // Detaching the listeners drops their references to the fragment, which each listener captured
    // as target.
    stepValueView.setOnClickListener(null);
    stepValueView = null;
    stepGoalView.setOnClickListener(null);
    stepGoalView = null;
    runSportView.setOnClickListener(null);
    runSportView = null;
  }
}
