/*
 * Connects a HealthFakeEcgFragment to its layout. The constructor resolves twelve required views
 * into the fragment's fields and sends clicks on the test button and the list view to
 * onViewClicked. unbind clears those fields and listeners, and must follow construction once,
 * since a second call throws IllegalStateException.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.InnerDonutsView;

public class HealthFakeEcgFragment_ViewBinding implements Unbinder {
  private HealthFakeEcgFragment target;

  private View view2131297452;

  private View view2131296574;

  public HealthFakeEcgFragment_ViewBinding(final HealthFakeEcgFragment target, View source) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", InnerDonutsView.class);
    target.mEcgMeasure = Utils.findRequiredViewAsType(source, R.id.ecg_measure, "field 'mEcgMeasure'", Fsgifview.class);
    target.mEcgResult = Utils.findRequiredViewAsType(source, R.id.ecg_result, "field 'mEcgResult'", ImageView.class);
    // The test view is both a field and a click source, so it is found once untyped and the raw
    // view keeps the listener.
    view = Utils.findRequiredView(source, R.id.test, "field 'mEcgTest' and method 'onViewClicked'");
    // castView throws if the view found is not a Button, naming the field in its message.
    target.mEcgTest = Utils.castView(view, R.id.test, "field 'mEcgTest'", Button.class);
    view2131297452 = view;
    // Repeated taps on the test button are debounced, so onViewClicked runs once per burst that
    // arrives before the listener re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mCountTotal = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTotal'", TextView.class);
    target.mCount1 = Utils.findRequiredViewAsType(source, R.id.count_1, "field 'mCount1'", TextView.class);
    target.mCount2 = Utils.findRequiredViewAsType(source, R.id.count_2, "field 'mCount2'", TextView.class);
    target.mPercent1 = Utils.findRequiredViewAsType(source, R.id.percent_1, "field 'mPercent1'", TextView.class);
    target.mPercent2 = Utils.findRequiredViewAsType(source, R.id.percent_2, "field 'mPercent2'", TextView.class);
    // The list view only forwards clicks and is not stored on the fragment, so it needs just the
    // private field for later detaching.
    view = Utils.findRequiredView(source, R.id.ecg_list, "method 'onViewClicked'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFakeEcgFragment target = this.target;
    // A null target shows the bindings were already cleared, which stops a double unbind from
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every bound field keeps the fragment from holding views after its layout is torn
    // down.
    target.mLayout = null;
    target.mCircle = null;
    target.mEcgMeasure = null;
    target.mEcgResult = null;
    target.mEcgTest = null;
    target.mUpdateTime = null;
    target.mPieChart = null;
    target.mCountTotal = null;
    target.mCount1 = null;
    target.mCount2 = null;
    target.mPercent1 = null;
    target.mPercent2 = null;

    // Detaching the listeners keeps the views from calling back into a fragment that is no longer
    // bound.
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
