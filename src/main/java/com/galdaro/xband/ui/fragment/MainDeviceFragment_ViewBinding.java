/*
 * Binds MainDeviceFragment's device screen: the constructor finds each required view by id and
 * stores 17 of them in fragment fields. It also attaches a debounced click listener to 12 views,
 * all forwarding to the single onViewClicked method, which must tell them apart by view. Five
 * views are both stored and clickable, and seven are clickable only. unbind clears every field and
 * detaches every listener, and it may be called only once.
 */
package com.galdaro.xband.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jxr202.colorful_ui.ItemView;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.InnerDonutsView;

public class MainDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the bindings as cleared.
   */
  private MainDeviceFragment target;

  /**
   * These 12 references exist only so unbind can remove the click listeners; the seven click-only
   * views have no fragment field.
   */
  private View powerCircleView;
  private View timeItemView;
  private View pressureMonitorView;
  private View heartRateMonitorView;
  private View displayAuntView;
  private View stabilityView;
  private View bandManagerView;
  private View scheduleRemindView;
  private View reminderSettingsView;
  private View disturbModeView;
  private View commonSettingsView;
  private View firmwareVersionView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws here, and the
   * fragment ends up with no half-built binding.
   */
  public MainDeviceFragment_ViewBinding(final MainDeviceFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and clickable is found once by findRequiredView and then cast,
    // so the field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.power_circle, "field 'mPowerCircle' and method 'onViewClicked'");
    target.mPowerCircle = Utils.castView(view, R.id.power_circle, "field 'mPowerCircle'", InnerDonutsView.class);
    powerCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six display views are bound by a single typed lookup and get no listener.
    target.mStateLogo = Utils.findRequiredViewAsType(source, R.id.state_logo, "field 'mStateLogo'", ImageView.class);
    target.mPoint1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'mPoint1'", ImageView.class);
    target.mPoint2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'mPoint2'", ImageView.class);
    target.mPoint3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'mPoint3'", ImageView.class);
    target.mStateText = Utils.findRequiredViewAsType(source, R.id.state_description, "field 'mStateText'", TextView.class);
    target.mPowerLevel = Utils.findRequiredViewAsType(source, R.id.power_count, "field 'mPowerLevel'", TextView.class);
    // The time, pressure and heart-rate items and the aunt display are ItemView rows from the
    // colorful_ui library, so the cast requires that type in the layout.
    view = Utils.findRequiredView(source, R.id.time_view, "field 'mTimeView' and method 'onViewClicked'");
    target.mTimeView = Utils.castView(view, R.id.time_view, "field 'mTimeView'", ItemView.class);
    timeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pressure_monitor, "field 'mPressureGroup' and method 'onViewClicked'");
    target.mPressureGroup = Utils.castView(view, R.id.pressure_monitor, "field 'mPressureGroup'", ItemView.class);
    pressureMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_rate_monitor, "field 'mHeartRateGroup' and method 'onViewClicked'");
    target.mHeartRateGroup = Utils.castView(view, R.id.heart_rate_monitor, "field 'mHeartRateGroup'", ItemView.class);
    heartRateMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These state and version text views and the update icon are display-only; they get no
    // listener.
    target.mDisturbState = Utils.findRequiredViewAsType(source, R.id.disturb_state, "field 'mDisturbState'", TextView.class);
    target.mPressureState = Utils.findRequiredViewAsType(source, R.id.pressure_state, "field 'mPressureState'", TextView.class);
    target.mHeartRateState = Utils.findRequiredViewAsType(source, R.id.heart_rate_state, "field 'mHeartRateState'", TextView.class);
    target.mVersionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'mVersionInfo'", TextView.class);
    target.mUpdateToast = Utils.findRequiredViewAsType(source, R.id.update_toast, "field 'mUpdateToast'", ImageView.class);
    // The last view that is both a field and clickable; mReminderText, bound next, is
    // display-only.
    view = Utils.findRequiredView(source, R.id.display_aunt, "field 'mAunt' and method 'onViewClicked'");
    target.mAunt = Utils.castView(view, R.id.display_aunt, "field 'mAunt'", ItemView.class);
    displayAuntView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReminderText = Utils.findRequiredViewAsType(source, R.id.reminder_setting_text, "field 'mReminderText'", TextView.class);
    // From here on, seven views are bound only for clicks. They are reached through onViewClicked
    // and never through a field.
    view = Utils.findRequiredView(source, R.id.stability, "method 'onViewClicked'");
    stabilityView = view;
    // The debouncing listener drops a repeat tap until its flag is reset on the next main-thread
    // post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.band_manager, "method 'onViewClicked'");
    bandManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.schedule_remind, "method 'onViewClicked'");
    scheduleRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_settings, "method 'onViewClicked'");
    reminderSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb_mode, "method 'onViewClicked'");
    disturbModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_settings, "method 'onViewClicked'");
    commonSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firmware_version, "method 'onViewClicked'");
    firmwareVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainDeviceFragment target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the list is easy to check
    // against the constructor when a view is added or removed.
    target.mPowerCircle = null;
    target.mStateLogo = null;
    target.mPoint1 = null;
    target.mPoint2 = null;
    target.mPoint3 = null;
    target.mStateText = null;
    target.mPowerLevel = null;
    target.mTimeView = null;
    target.mPressureGroup = null;
    target.mHeartRateGroup = null;
    target.mDisturbState = null;
    target.mPressureState = null;
    target.mHeartRateState = null;
    target.mVersionInfo = null;
    target.mUpdateToast = null;
    target.mAunt = null;
    target.mReminderText = null;

    // Removing the listeners releases the captured target from each view, and nulling the
    // references lets the views be collected with the layout.
    powerCircleView.setOnClickListener(null);
    powerCircleView = null;
    timeItemView.setOnClickListener(null);
    timeItemView = null;
    pressureMonitorView.setOnClickListener(null);
    pressureMonitorView = null;
    heartRateMonitorView.setOnClickListener(null);
    heartRateMonitorView = null;
    displayAuntView.setOnClickListener(null);
    displayAuntView = null;
    stabilityView.setOnClickListener(null);
    stabilityView = null;
    bandManagerView.setOnClickListener(null);
    bandManagerView = null;
    scheduleRemindView.setOnClickListener(null);
    scheduleRemindView = null;
    reminderSettingsView.setOnClickListener(null);
    reminderSettingsView = null;
    disturbModeView.setOnClickListener(null);
    disturbModeView = null;
    commonSettingsView.setOnClickListener(null);
    commonSettingsView = null;
    firmwareVersionView.setOnClickListener(null);
    firmwareVersionView = null;
  }
}
