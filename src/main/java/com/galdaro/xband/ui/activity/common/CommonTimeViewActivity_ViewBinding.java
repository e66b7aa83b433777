/*
 * Binds the time-view activity's layout to its fields and sends clicks on eight image views to one
 * handler, using Butter Knife helpers. The constructor looks up every view by id under a root view
 * and stores it in a field of the activity. For each clickable view it also keeps a private copy
 * and attaches a debouncing listener. unbind undoes all of this in one pass: it clears the
 * activity's fields and detaches each listener through the private copy. It can run only once per
 * instance, because a second call finds target null and throws.
 */
package com.galdaro.xband.ui.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.TitleBar;

public class CommonTimeViewActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared at the start of unbind. A null value here is how a
     * repeated unbind is detected.
     */
    private CommonTimeViewActivity target;

    /**
     * Private references to the eight clickable views. They stay set after the activity's matching
     * fields are nulled, so unbind can still reach each view.
     */
    private View normalView;
    private View pictureView;
    private View maskingNoneView;
    private View maskingYesView;
    private View distanceView;
    private View calorieView;
    private View weatherView;
    private View rateView;

    public CommonTimeViewActivity_ViewBinding(CommonTimeViewActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set. Otherwise the required lookups find nothing and throw IllegalStateException naming
        // the missing field.
        this(target, target.getWindow().getDecorView());
    }

    public CommonTimeViewActivity_ViewBinding(final CommonTimeViewActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException if the id is absent or the view has
        // the wrong type. The quoted text is used only in that error message.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view;
        // The view is found once as a plain View and then cast for the field, so the same instance
        // serves both mNormal and the click binding.
        view = Utils.findRequiredView(source, R.id.normal, "field 'mNormal' and method 'onViewClicked'");
        target.mNormal = Utils.castView(view, R.id.normal, "field 'mNormal'", ImageView.class);
        normalView = view;
        // DebouncingOnClickListener ignores a click that arrives before the reset posted by the
        // last accepted click has run. That guard is shared by all such listeners, so two images
        // tapped in the same frame give only one call. The listener captures the constructor's
        // final target, not the field, so it keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method and pass the clicked view, which is the
                // only argument that tells them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onViewClicked'");
        target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", ImageView.class);
        pictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.masking_none, "field 'mMaskingNone' and method 'onViewClicked'");
        target.mMaskingNone = Utils.castView(view, R.id.masking_none, "field 'mMaskingNone'", ImageView.class);
        maskingNoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.masking_yes, "field 'mMaskingYes' and method 'onViewClicked'");
        target.mMaskingYes = Utils.castView(view, R.id.masking_yes, "field 'mMaskingYes'", ImageView.class);
        maskingYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.distance, "field 'mDistance' and method 'onViewClicked'");
        target.mDistance = Utils.castView(view, R.id.distance, "field 'mDistance'", ImageView.class);
        distanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.calorie, "field 'mCalorie' and method 'onViewClicked'");
        target.mCalorie = Utils.castView(view, R.id.calorie, "field 'mCalorie'", ImageView.class);
        calorieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weather, "field 'mWeather' and method 'onViewClicked'");
        target.mWeather = Utils.castView(view, R.id.weather, "field 'mWeather'", ImageView.class);
        weatherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate, "field 'mRate' and method 'onViewClicked'");
        target.mRate = Utils.castView(view, R.id.rate, "field 'mRate'", ImageView.class);
        rateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonTimeViewActivity target = this.target;
        // target is read into a local and the field is cleared before any other work. A second
        // call, even one after a failure further down, therefore throws here instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mTitleBar = null;
        target.mNormal = null;
        target.mPicture = null;
        target.mMaskingNone = null;
        target.mMaskingYes = null;
        target.mDistance = null;
        target.mCalorie = null;
        target.mWeather = null;
        target.mRate = null;

        // Each listener captured the activity, so after these calls the views no longer hold it
        // through a listener.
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
