/*
 * Wires AuntSettingActivity to its layout: the constructor finds seven clickable rows, stores each
 * in an activity field and routes its clicks to target.onViewClicked, then binds showOrHide
 * without a listener and function_aunt with a listener but no field. unbind clears the activity
 * fields, detaches all eight listeners and marks the binding as spent.
 */
package com.galdaro.xband.ui.activity.aunt;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jxr202.colorful_ui.ItemView;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.SettingItemView;

public class AuntSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding has already been cleared.
   */
  private AuntSettingActivity target;

  private View view2131296354;

  private View view2131296345;

  private View view2131296353;

  private View view2131296460;

  private View view2131296344;

  private View view2131296359;

  private View view2131296358;

  private View view2131296543;

  /**
   * Searches the window's decor view, so the content view must be set before this runs, or the
   * required lookups throw.
   */
  public AuntSettingActivity_ViewBinding(AuntSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All eight listeners call the same onViewClicked with the clicked view, so the activity must
   * compare ids to know which row was tapped.
   */
  public AuntSettingActivity_ViewBinding(final AuntSettingActivity target, View source) {
    this.target = target;

    View view;
    // Six rows are cast to ItemView and watchAlert to SettingItemView; a view of another type
    // under one of these ids makes castView throw, and no row after it gets bound.
    view = Utils.findRequiredView(source, R.id.aunt_during_time, "field 'auntDuringTime' and method 'onViewClicked'");
    target.auntDuringTime = Utils.castView(view, R.id.aunt_during_time, "field 'auntDuringTime'", ItemView.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aunt_cycle, "field 'auntCycle' and method 'onViewClicked'");
    target.auntCycle = Utils.castView(view, R.id.aunt_cycle, "field 'auntCycle'", ItemView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aunt_last_time, "field 'auntLastTime' and method 'onViewClicked'");
    target.auntLastTime = Utils.castView(view, R.id.aunt_last_time, "field 'auntLastTime'", ItemView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_alert, "field 'watchAlert' and method 'onViewClicked'");
    target.watchAlert = Utils.castView(view, R.id.watch_alert, "field 'watchAlert'", SettingItemView.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aunt_alert, "field 'auntAlert' and method 'onViewClicked'");
    target.auntAlert = Utils.castView(view, R.id.aunt_alert, "field 'auntAlert'", ItemView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ovulation_alert, "field 'ovulationAlert' and method 'onViewClicked'");
    target.ovulationAlert = Utils.castView(view, R.id.ovulation_alert, "field 'ovulationAlert'", ItemView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_time, "field 'alertTime' and method 'onViewClicked'");
    target.alertTime = Utils.castView(view, R.id.alert_time, "field 'alertTime'", ItemView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // showOrHide is looked up under R.id.layout_show_or_not and gets no listener, so unbind only
    // nulls the activity field.
    target.showOrHide = Utils.findRequiredViewAsType(source, R.id.layout_show_or_not, "field 'showOrHide'", ConstraintLayout.class);
    // function_aunt has no activity field; view2131296543 is the only reference this class keeps,
    // and it is needed to detach the listener.
    view = Utils.findRequiredView(source, R.id.function_aunt, "method 'onViewClicked'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AuntSettingActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null.
    target.auntDuringTime = null;
    target.auntCycle = null;
    target.auntLastTime = null;
    target.watchAlert = null;
    target.auntAlert = null;
    target.ovulationAlert = null;
    target.alertTime = null;
    target.showOrHide = null;

    // The listeners captured the final target, so each one is removed before the view reference is
    // dropped; otherwise the views would keep the activity reachable.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
  }
}
