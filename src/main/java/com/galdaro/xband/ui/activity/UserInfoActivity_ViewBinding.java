/*
 * Connects UserInfoActivity to its layout: the constructor looks up each required view by resource
 * id, stores most of them in the activity's fields and attaches click listeners that all forward
 * to target.onViewClicked, and unbind later reverses this. The view fields of this class keep
 * every view that was given a listener, so unbind can detach it whether or not the activity also
 * holds that view. An instance can be unbound only once.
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
import com.galdaro.xband.ui.view.ChildClickableLinearLayout;
import com.galdaro.xband.ui.view.CircleImageView;
import com.galdaro.xband.ui.view.ClearEditText;
import com.galdaro.xband.ui.view.TitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in and whose onViewClicked receives every click; unbind sets
   * it to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each view field pairs with one id in the constructor and exists only so unbind can remove that
   * view's listener.
   */
  private View view2131296374;

  private View view2131296375;

  private View view2131296370;

  private View view2131296348;

  private View view2131296360;

  private View view2131296355;

  private View view2131296359;

  private View view2131296361;

  private View view2131296350;

  private View view2131296382;

  private View view2131296373;

  private View view2131296362;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole
   * activity window; the content view must already be set, or the required lookups find nothing
   * and throw.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and the first id that is missing under source, or whose view
   * has the wrong type, throws an IllegalStateException.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handling are found and cast in one step; the quoted text only names the
    // field in the exception message.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
    target.mLayoutDialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'mLayoutDialog'", ViewGroup.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSetNamePage = Utils.findRequiredViewAsType(source, R.id.set_name_page, "field 'mSetNamePage'", ChildClickableLinearLayout.class);
    target.mUserNameInput = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserNameInput'", ClearEditText.class);
    // The description names both the field and the method, so a missing view reports both uses;
    // castView then checks the type before the view is stored in mHeadImage.
    view = Utils.findRequiredView(source, R.id.user_image, "field 'mHeadImage' and method 'onViewClicked'");
    target.mHeadImage = Utils.castView(view, R.id.user_image, "field 'mHeadImage'", CircleImageView.class);
    view2131296375 = view;
    // Every listener here forwards to the same onViewClicked, so the activity has to tell sources
    // apart by the clicked view or its id. The anonymous listener captures the final target, which
    // is why unbind must remove it. The debouncing base class filters clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mUserId, like the value labels from sex_value to pressure_value, gets no listener, so unbind
    // only clears the activity field for it.
    target.mUserId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", ItemView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pressure, "field 'pressureView' and method 'onViewClicked'");
    target.pressureView = Utils.castView(view, R.id.pressure, "field 'pressureView'", ItemView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSexValue = Utils.findRequiredViewAsType(source, R.id.sex_value, "field 'mSexValue'", TextView.class);
    target.mBirthdayValue = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'mBirthdayValue'", TextView.class);
    target.mHeightValue = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'mHeightValue'", TextView.class);
    target.mWeightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'mWeightValue'", TextView.class);
    target.mPhoneValue = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'mPhoneValue'", TextView.class);
    target.mEmailValue = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'mEmailValue'", TextView.class);
    target.mPressureValue = Utils.findRequiredViewAsType(source, R.id.pressure_value, "field 'mPressureValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", TextView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here the views are bound for clicks only: the activity has no field for sex, birthday,
    // height, weight, email, negative or positive, so the binding's own view field is the only
    // reference this class keeps for detaching the listener.
    view = Utils.findRequiredView(source, R.id.sex, "method 'onViewClicked'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "method 'onViewClicked'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.height, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight, "method 'onViewClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative, "method 'onViewClicked'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.positive, "method 'onViewClicked'");
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the resets below still reach the
    // activity while this.target already reads null.
    UserInfoActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views of a layout being torn down;
    // activity code that runs after unbind sees them as null.
    target.mLayout = null;
    target.mLayoutDialog = null;
    target.mTitleBar = null;
    target.mSetNamePage = null;
    target.mUserNameInput = null;
    target.mHeadImage = null;
    target.mUserName = null;
    target.mUserId = null;
    target.mPhone = null;
    target.pressureView = null;
    target.mSexValue = null;
    target.mBirthdayValue = null;
    target.mHeightValue = null;
    target.mWeightValue = null;
    target.mPhoneValue = null;
    target.mEmailValue = null;
    target.mPressureValue = null;
    target.mLogout = null;

    // Each listener captured target, so a view that kept its listener would still lead back to the
    // activity; removing the listener and then dropping the view reference breaks both links. For
    // example, a tap on user_image after unbind reaches no handler.
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
  }
}
