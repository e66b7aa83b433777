/*
 * Wires the health fragment's views into its fields and routes taps back to it. The constructor
 * looks up each required view in the inflated source tree, casts it to the field's type and stores
 * it on the fragment. Seven of those views also get a debouncing click listener that calls the
 * fragment's single onViewClicked, so that handler must tell taps apart by view id. The same seven
 * views are kept here so unbind can detach their listeners. unbind must run at most once, after
 * the constructor, and leaves every bound fragment field null.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jxr202.colorful_ui.ItemView;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.InnerDonutsView;

public class HeyHealth2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private HeyHealth2Fragment target;

  /**
   * Views with listeners are held here because unbind nulls the fragment's fields before it
   * detaches listeners, so it needs its own references to reach them.
   */
  private View mCircleView;

  private View mItemEcgView;

  private View mItemFakeEcgView;

  private View mItemPressureView;

  private View mHeartView;

  private View mOxygenView;

  private View mFatigueView;

  public HeyHealth2Fragment_ViewBinding(HeyHealth2Fragment target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException, quoting the description string, when
    // the id is missing from source or the view has another type. A layout without one of these
    // ids therefore fails here rather than later with a null field.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mLayout'", ViewGroup.class);
    View view;
    // findRequiredView followed by castView does what findRequiredViewAsType does, but keeps the
    // raw View in view so a listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.one_key_circle, "field 'mCircle' and method 'onViewClicked'");
    target.mCircle = Utils.castView(view, R.id.one_key_circle, "field 'mCircle'", InnerDonutsView.class);
    mCircleView = view;
    // DebouncingOnClickListener drops clicks on any debounced view until it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter, not the field. It keeps
        // calling the fragment after unbind clears the field, until the listener itself is
        // removed.
        target.onViewClicked(p0);
      }
    });
    target.mMeasureGif = Utils.findRequiredViewAsType(source, R.id.health_measure_gif, "field 'mMeasureGif'", Fsgifview.class);
    target.mHealthLogo = Utils.findRequiredViewAsType(source, R.id.health_logo, "field 'mHealthLogo'", ImageView.class);
    target.mMeasureTime = Utils.findRequiredViewAsType(source, R.id.measure_time, "field 'mMeasureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_ecg, "field 'mItemEcg' and method 'onViewClicked'");
    target.mItemEcg = Utils.castView(view, R.id.item_ecg, "field 'mItemEcg'", ItemView.class);
    mItemEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fake_ecg, "field 'mItemFakeEcg' and method 'onViewClicked'");
    target.mItemFakeEcg = Utils.castView(view, R.id.item_fake_ecg, "field 'mItemFakeEcg'", ItemView.class);
    mItemFakeEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pressure, "field 'mItemPressure' and method 'onViewClicked'");
    target.mItemPressure = Utils.castView(view, R.id.item_pressure, "field 'mItemPressure'", ItemView.class);
    mItemPressureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rate, "field 'mHeart' and method 'onViewClicked'");
    target.mHeart = Utils.castView(view, R.id.item_rate, "field 'mHeart'", ItemView.class);
    mHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_oxygen, "field 'oxygen' and method 'onViewClicked'");
    target.oxygen = Utils.castView(view, R.id.item_oxygen, "field 'oxygen'", ItemView.class);
    mOxygenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_fatigue, "field 'fatigue' and method 'onViewClicked'");
    target.fatigue = Utils.castView(view, R.id.item_fatigue, "field 'fatigue'", ItemView.class);
    mFatigueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views get no listener; they are only stored on the fragment.
    target.mEcgValue = Utils.findRequiredViewAsType(source, R.id.ecg_value, "field 'mEcgValue'", TextView.class);
    target.mFakeEcgValue = Utils.findRequiredViewAsType(source, R.id.fake_ecg_value, "field 'mFakeEcgValue'", TextView.class);
    target.mRateValue = Utils.findRequiredViewAsType(source, R.id.rate_value, "field 'mRateValue'", TextView.class);
    target.mOxygenValue = Utils.findRequiredViewAsType(source, R.id.oxygen_value, "field 'mOxygenValue'", TextView.class);
    target.mPressureValue = Utils.findRequiredViewAsType(source, R.id.pressure_value, "field 'mPressureValue'", TextView.class);
    target.mFatigueValue = Utils.findRequiredViewAsType(source, R.id.fatigue_value, "field 'mFatigueValue'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. The target reference is cleared first, then every
   * bound field, then each stored listener. After that, neither the views nor the listeners keep
   * the fragment reachable, and the fragment holds no views from a destroyed layout.
   */
  @Override
  public void unbind() {
    HeyHealth2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mCircle = null;
    target.mMeasureGif = null;
    target.mHealthLogo = null;
    target.mMeasureTime = null;
    target.mItemEcg = null;
    target.mItemFakeEcg = null;
    target.mItemPressure = null;
    target.mHeart = null;
    target.oxygen = null;
    target.fatigue = null;
    target.mEcgValue = null;
    target.mFakeEcgValue = null;
    target.mRateValue = null;
    target.mOxygenValue = null;
    target.mPressureValue = null;
    target.mFatigueValue = null;

    // Each listener is removed before its reference is dropped; after these lines the fragment's
    // onViewClicked can no longer be reached through these views.
    mCircleView.setOnClickListener(null);
    mCircleView = null;
    mItemEcgView.setOnClickListener(null);
    mItemEcgView = null;
    mItemFakeEcgView.setOnClickListener(null);
    mItemFakeEcgView = null;
    mItemPressureView.setOnClickListener(null);
    mItemPressureView = null;
    mHeartView.setOnClickListener(null);
    mHeartView = null;
    mOxygenView.setOnClickListener(null);
    mOxygenView = null;
    mFatigueView.setOnClickListener(null);
    mFatigueView = null;
  }
}
