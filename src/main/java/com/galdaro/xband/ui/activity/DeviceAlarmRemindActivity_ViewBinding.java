/*
 * Connects DeviceAlarmRemindActivity to its layout. It stores eight required views in the
 * activity's fields and gives four clickable views listeners that call onViewClicked.
 * schedule_remind is both a field and a click source, so it is found once and then cast. unbind
 * clears the fields, detaches the four listeners and refuses a second call.
 */
package com.galdaro.xband.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jxr202.colorful_ui.ItemView;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.SettingItemView;
import com.galdaro.xband.ui.view.TitleBar;

public class DeviceAlarmRemindActivity_ViewBinding implements Unbinder {
  private DeviceAlarmRemindActivity target;

  private View scheduleRemindView;

  private View sedentaryLayoutView;

  private View drinkLayoutView;

  private View socialLayoutView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public DeviceAlarmRemindActivity_ViewBinding(DeviceAlarmRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAlarmRemindActivity_ViewBinding(final DeviceAlarmRemindActivity target, View source
  ) {
    this.target = target;

    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSedentary = Utils.findRequiredViewAsType(source, R.id.sedentary_switch, "field 'mSedentary'", SettingItemView.class);
    target.mWater = Utils.findRequiredViewAsType(source, R.id.drink_switch, "field 'mWater'", SettingItemView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_switch, "field 'mPhone'", SettingItemView.class);
    target.mMsm = Utils.findRequiredViewAsType(source, R.id.msm_switch, "field 'mMsm'", SettingItemView.class);
    target.mScheduleLabel = Utils.findRequiredViewAsType(source, R.id.schedule_label, "field 'mScheduleLabel'", TextView.class);
    // Looked up once as a plain View for the listener; castView then checks that it is an ItemView
    // before storing it as mScheduleRemind.
    view = Utils.findRequiredView(source, R.id.schedule_remind, "field 'mScheduleRemind' and method 'onViewClicked'");
    target.mScheduleRemind = Utils.castView(view, R.id.schedule_remind, "field 'mScheduleRemind'", ItemView.class);
    scheduleRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three layout rows have no field on the activity; only their listeners are bound, and
    // each reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.sedentary_layout, "method 'onViewClicked'");
    sedentaryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.drink_layout, "method 'onViewClicked'");
    drinkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.social_layout, "method 'onViewClicked'");
    socialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAlarmRemindActivity target = this.target;
    // Throwing here keeps a second unbind from dereferencing the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mTitleBar = null;
    target.mSedentary = null;
    target.mWater = null;
    target.mPhone = null;
    target.mMsm = null;
    target.mScheduleLabel = null;
    target.mScheduleRemind = null;

    // Each view loses its listener before its reference is dropped, so the views no longer lead
    // back to the activity.
    scheduleRemindView.setOnClickListener(null);
    scheduleRemindView = null;
    sedentaryLayoutView.setOnClickListener(null);
    sedentaryLayoutView = null;
    drinkLayoutView.setOnClickListener(null);
    drinkLayoutView = null;
    socialLayoutView.setOnClickListener(null);
    socialLayoutView = null;
  }
}
