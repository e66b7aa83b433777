/*
 * Wires a HealthEcgFragment to the views of its inflated layout. The constructor looks up eleven
 * required views and stores them in the fragment's fields, then routes clicks on three more views
 * to the fragment's onViewClicked. unbind reverses this by nulling those fields and detaching the
 * listeners. It should run once after construction, because a second call throws.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.InnerDonutsView;

/**
 * Keeps the target and each click view, so that unbind can later detach exactly the listeners the
 * constructor attached.
 */
public class HealthEcgFragment_ViewBinding implements Unbinder {
  private HealthEcgFragment target;

  private View view2131297454;

  private View view2131297455;

  private View view2131296574;

  public HealthEcgFragment_ViewBinding(final HealthEcgFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error message.
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", InnerDonutsView.class);
    target.mEcgResult = Utils.findRequiredViewAsType(source, R.id.ecg_result, "field 'mEcgResult'", ImageView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mCountTotal = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTotal'", TextView.class);
    target.mCount1 = Utils.findRequiredViewAsType(source, R.id.count_1, "field 'mCount1'", TextView.class);
    target.mCount2 = Utils.findRequiredViewAsType(source, R.id.count_2, "field 'mCount2'", TextView.class);
    target.mCount3 = Utils.findRequiredViewAsType(source, R.id.count_3, "field 'mCount3'", TextView.class);
    target.mPercent1 = Utils.findRequiredViewAsType(source, R.id.percent_1, "field 'mPercent1'", TextView.class);
    target.mPercent2 = Utils.findRequiredViewAsType(source, R.id.percent_2, "field 'mPercent2'", TextView.class);
    target.mPercent3 = Utils.findRequiredViewAsType(source, R.id.percent_3, "field 'mPercent3'", TextView.class);
    // All three click views share one handler, which receives the clicked view so it can tell the
    // sources apart.
    view = Utils.findRequiredView(source, R.id.test_fast, "method 'onViewClicked'");
    view2131297454 = view;
    // The debouncing listener drops clicks that arrive before it re-arms on a later main-thread
    // pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_long, "method 'onViewClicked'");
    view2131297455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    HealthEcgFragment target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding as spent even if a later step
    // throws.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views that belong to a destroyed
    // layout.
    target.mCircle = null;
    target.mEcgResult = null;
    target.mUpdateTime = null;
    target.mPieChart = null;
    target.mCountTotal = null;
    target.mCount1 = null;
    target.mCount2 = null;
    target.mCount3 = null;
    target.mPercent1 = null;
    target.mPercent2 = null;
    target.mPercent3 = null;

    // Removing each listener breaks the path from the view back to the fragment that the anonymous
    // listener holds.
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297455.setOnClickListener(null);
    view2131297455 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
