/*
 * Binds the band file update screen's title bar, progress circle and progress text to the
 * activity, and sends clicks on the progress text to a handler with no arguments. unbind clears
 * those three fields and detaches the single listener, and it throws if called twice.
 */
package com.galdaro.xband.ui.activity.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.ProgressCircle;
import com.galdaro.xband.ui.view.StrokeTextView;
import com.galdaro.xband.ui.view.TitleBar;

public class BandFileUpdateActivity_ViewBinding implements Unbinder {

    private BandFileUpdateActivity target;

    private View progressView;

    public BandFileUpdateActivity_ViewBinding(BandFileUpdateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source must contain views with ids title_bar, circle and progress of the declared types, or
     * Butter Knife throws IllegalStateException before the binding can be used.
     */
    public BandFileUpdateActivity_ViewBinding(final BandFileUpdateActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // mCircle gets no listener, so unbind only nulls it.
        target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", ProgressCircle.class);
        View view;
        view = Utils.findRequiredView(source, R.id.progress, "field 'mProgress' and method 'onViewClicked'");
        // The progress view must be a StrokeTextView. It is looked up as a View first so the same
        // instance can be kept in progressView and given the listener.
        target.mProgress = Utils.castView(view, R.id.progress, "field 'mProgress'", StrokeTextView.class);
        progressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no argument, since only one view routes here.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BandFileUpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCircle = null;
        target.mProgress = null;

        // progressView stays set after mProgress is nulled, so the listener that captures the
        // activity can still be removed.
        progressView.setOnClickListener(null);
        progressView = null;
    }
}
