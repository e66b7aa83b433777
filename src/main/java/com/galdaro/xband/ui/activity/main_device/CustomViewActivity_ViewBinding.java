/*
 * Connects CustomViewActivity's layout to its view fields and sends clicks on ten of those views
 * to the activity's onViewClicked, then undoes both in unbind. The constructor looks up each view
 * by id under the source root and casts it to the field's type. A view that is missing or of the
 * wrong type throws there, so a broken layout fails at bind time rather than at first use. The ten
 * clickable views are also kept here, so unbind can detach their listeners after the activity's
 * fields have been nulled. Create the binding once after the content view is set, and call unbind
 * once.
 */
package com.galdaro.xband.ui.activity.main_device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.TitleBar;

public class CustomViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings are already cleared.
   */
  private CustomViewActivity target;

  /**
   * Each of these keeps a view that received a click listener, independent of the activity's
   * fields, so unbind can still reach it to remove the listener.
   */
  private View tab1View;
  private View tab2View;
  private View normalView;
  private View pictureView;
  private View maskingNoneView;
  private View maskingYesView;
  private View distanceView;
  private View calorieView;
  private View weatherView;
  private View rateView;

  public CustomViewActivity_ViewBinding(CustomViewActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole activity layout. The
    // activity's content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CustomViewActivity_ViewBinding(final CustomViewActivity target, View source) {
    this.target = target;

    // These four views get no click handler, so only the activity field is set and no copy is kept
    // in this class.
    target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayoutRoot'", ViewGroup.class);
    target.mLayoutCustom = Utils.findRequiredViewAsType(source, R.id.container_custom, "field 'mLayoutCustom'", ViewGroup.class);
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.container_time, "field 'mLayoutTime'", ViewGroup.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // The description string only feeds the error message. If the id is absent, findRequiredView
    // throws, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'mTab1' and method 'onViewClicked'");
    target.mTab1 = Utils.castView(view, R.id.tab_1, "field 'mTab1'", TextView.class);
    tab1View = view;
    // The debouncing base class filters out repeat clicks that arrive in quick succession before
    // forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten views share this one handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'mTab2' and method 'onViewClicked'");
    target.mTab2 = Utils.castView(view, R.id.tab_2, "field 'mTab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each clickable view is cast to ImageView instead of TextView.
    view = Utils.findRequiredView(source, R.id.normal, "field 'mNormal' and method 'onViewClicked'");
    target.mNormal = Utils.castView(view, R.id.normal, "field 'mNormal'", ImageView.class);
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onViewClicked'");
    target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.masking_none, "field 'mMaskingNone' and method 'onViewClicked'");
    target.mMaskingNone = Utils.castView(view, R.id.masking_none, "field 'mMaskingNone'", ImageView.class);
    maskingNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.masking_yes, "field 'mMaskingYes' and method 'onViewClicked'");
    target.mMaskingYes = Utils.castView(view, R.id.masking_yes, "field 'mMaskingYes'", ImageView.class);
    maskingYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distance, "field 'mDistance' and method 'onViewClicked'");
    target.mDistance = Utils.castView(view, R.id.distance, "field 'mDistance'", ImageView.class);
    distanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calorie, "field 'mCalorie' and method 'onViewClicked'");
    target.mCalorie = Utils.castView(view, R.id.calorie, "field 'mCalorie'", ImageView.class);
    calorieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weather, "field 'mWeather' and method 'onViewClicked'");
    target.mWeather = Utils.castView(view, R.id.weather, "field 'mWeather'", ImageView.class);
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate, "field 'mRate' and method 'onViewClicked'");
    target.mRate = Utils.castView(view, R.id.rate, "field 'mRate'", ImageView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local variable so it can be nulled first while the old activity is
    // still used below.
    CustomViewActivity target = this.target;
    // A second call finds null and throws, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to its views. The activity must not use these
    // fields after unbind.
    target.mLayoutRoot = null;
    target.mLayoutCustom = null;
    target.mLayoutTime = null;
    target.mTitleBar = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mNormal = null;
    target.mPicture = null;
    target.mMaskingNone = null;
    target.mMaskingYes = null;
    target.mDistance = null;
    target.mCalorie = null;
    target.mWeather = null;
    target.mRate = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    normalView.setOnClickListener(null);
    normalView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    maskingNoneView.setOnClickListener(null);
    maskingNoneView = null;
    maskingYesView.setOnClickListener(null);
    maskingYesView = null;
    distanceView.setOnClickListener(null);
    distanceView = null;
    calorieView.setOnClickListener(null);
    calorieView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
