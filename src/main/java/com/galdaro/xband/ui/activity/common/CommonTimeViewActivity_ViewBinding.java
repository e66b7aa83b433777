package com.galdaro.xband.ui.activity.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.TitleBar;

/**
 * Binds the layout's views into the activity's fields and routes eight image clicks to
 * onViewClicked. unbind reverses both.
 */
public class CommonTimeViewActivity_ViewBinding implements Unbinder {

    private CommonTimeViewActivity target;

    /**
     * Each clickable view is also kept here, apart from the target's fields, so unbind can still
     * detach its listener after those fields are nulled.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;

    /**
     * Ids are looked up in the whole window's decor view, so the content view must already be set
     * when this runs. Otherwise every required lookup fails.
     */
    public CommonTimeViewActivity_ViewBinding(CommonTimeViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonTimeViewActivity_ViewBinding(final CommonTimeViewActivity target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the field when the id is absent or
        // the view has another type. A layout change therefore fails at bind time, not later as a
        // null.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.normal, "field 'mNormal' and method 'onViewClicked'");
        target.mNormal = Utils.castView(view, R.id.normal, "field 'mNormal'", ImageView.class);
        viewSource = view;
        // All eight listeners share onViewClicked and pass the clicked view, so the handler must
        // branch on its id. DebouncingOnClickListener drops any click that arrives before the next
        // main-loop pass, across every debounced view, so quick taps on two icons run only the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.picture, "field 'mPicture' and method 'onViewClicked'");
        target.mPicture = Utils.castView(view, R.id.picture, "field 'mPicture'", ImageView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.masking_none, "field 'mMaskingNone' and method 'onViewClicked'");
        target.mMaskingNone = Utils.castView(view, R.id.masking_none, "field 'mMaskingNone'", ImageView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.masking_yes, "field 'mMaskingYes' and method 'onViewClicked'");
        target.mMaskingYes = Utils.castView(view, R.id.masking_yes, "field 'mMaskingYes'", ImageView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.distance, "field 'mDistance' and method 'onViewClicked'");
        target.mDistance = Utils.castView(view, R.id.distance, "field 'mDistance'", ImageView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.calorie, "field 'mCalorie' and method 'onViewClicked'");
        target.mCalorie = Utils.castView(view, R.id.calorie, "field 'mCalorie'", ImageView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weather, "field 'mWeather' and method 'onViewClicked'");
        target.mWeather = Utils.castView(view, R.id.weather, "field 'mWeather'", ImageView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate, "field 'mRate' and method 'onViewClicked'");
        target.mRate = Utils.castView(view, R.id.rate, "field 'mRate'", ImageView.class);
        viewSource7 = view;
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
        // A second unbind is rejected. target is cleared first so this binding no longer reaches
        // the activity.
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

        // Removing the listeners drops the anonymous classes that capture the activity, so views
        // that outlive it do not keep it alive.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
    }
}
