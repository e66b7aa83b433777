/*
 * Binds the other health fragment's views and taps. Eight views are looked up, cast and stored in
 * fragment fields, and nine views get a debouncing click listener that forwards to the fragment's
 * one onViewClicked. Eight of the clickable views, the four health_ ids and the four _layout ids,
 * are never stored on the fragment. The references kept here are the only ones, and unbind uses
 * them to detach the listeners. Construct once per inflated view and unbind at most once.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.InnerDonutsView;

public class HeyHealthFragment_ViewBinding implements Unbinder {
  private HeyHealthFragment target;

  /**
   * Held so unbind can clear the listener; of the nine clickable views, only this one is also a
   * fragment field.
   */
  private View mCircleView;

  private View mHealthRateView;

  private View mHealthFatigueView;

  private View mHealthOxygenView;

  private View mHealthPressureView;

  private View mRateLayoutView;

  private View mOxygenLayoutView;

  private View mPressureLayoutView;

  private View mFatigueLayoutView;

  public HeyHealthFragment_ViewBinding(HeyHealthFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed id throws IllegalStateException naming the field or method from
    // the description string.
    view = Utils.findRequiredView(source, R.id.one_key_circle, "field 'mCircle' and method 'onViewClicked'");
    target.mCircle = Utils.castView(view, R.id.one_key_circle, "field 'mCircle'", InnerDonutsView.class);
    mCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMeasureGif = Utils.findRequiredViewAsType(source, R.id.health_measure_gif, "field 'mMeasureGif'", Fsgifview.class);
    target.mHealthLogo = Utils.findRequiredViewAsType(source, R.id.health_logo, "field 'mHealthLogo'", ImageView.class);
    target.mMeasureTime = Utils.findRequiredViewAsType(source, R.id.measure_time, "field 'mMeasureTime'", TextView.class);
    target.mRateValue = Utils.findRequiredViewAsType(source, R.id.rate_value, "field 'mRateValue'", TextView.class);
    target.mOxygenValue = Utils.findRequiredViewAsType(source, R.id.oxygen_value, "field 'mOxygenValue'", TextView.class);
    target.mPressureValue = Utils.findRequiredViewAsType(source, R.id.pressure_value, "field 'mPressureValue'", TextView.class);
    target.mFatigueValue = Utils.findRequiredViewAsType(source, R.id.fatigue_value, "field 'mFatigueValue'", TextView.class);
    // Listener-only binding: the description names only the method and no cast is made, so the
    // view may be of any type.
    view = Utils.findRequiredView(source, R.id.health_rate, "method 'onViewClicked'");
    mHealthRateView = view;
    // Every listener in this constructor calls the same handler, so onViewClicked must switch on
    // the view's id. The debouncing base drops clicks on any debounced view until it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_fatigue, "method 'onViewClicked'");
    mHealthFatigueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_oxygen, "method 'onViewClicked'");
    mHealthOxygenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_pressure, "method 'onViewClicked'");
    mHealthPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_layout, "method 'onViewClicked'");
    mRateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oxygen_layout, "method 'onViewClicked'");
    mOxygenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pressure_layout, "method 'onViewClicked'");
    mPressureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fatigue_layout, "method 'onViewClicked'");
    mFatigueLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws. target is cleared first, and that null is the guard. The anonymous
   * listeners capture the constructor parameter, so they would still reach the fragment if left
   * attached; removing them below cuts that link.
   */
  @Override
  public void unbind() {
    HeyHealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircle = null;
    target.mMeasureGif = null;
    target.mHealthLogo = null;
    target.mMeasureTime = null;
    target.mRateValue = null;
    target.mOxygenValue = null;
    target.mPressureValue = null;
    target.mFatigueValue = null;

    // The field nulling above does not touch these nine views' listeners; each one is detached
    // here in turn.
    mCircleView.setOnClickListener(null);
    mCircleView = null;
    mHealthRateView.setOnClickListener(null);
    mHealthRateView = null;
    mHealthFatigueView.setOnClickListener(null);
    mHealthFatigueView = null;
    mHealthOxygenView.setOnClickListener(null);
    mHealthOxygenView = null;
    mHealthPressureView.setOnClickListener(null);
    mHealthPressureView = null;
    mRateLayoutView.setOnClickListener(null);
    mRateLayoutView = null;
    mOxygenLayoutView.setOnClickListener(null);
    mOxygenLayoutView = null;
    mPressureLayoutView.setOnClickListener(null);
    mPressureLayoutView = null;
    mFatigueLayoutView.setOnClickListener(null);
    mFatigueLayoutView = null;
  }
}
