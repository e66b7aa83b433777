/*
 * Binds the schedule reminder list screen. A layout group, title bar, confirm image and
 * RecyclerView go into activity fields, and clicks on the confirm image call a handler with no
 * arguments. unbind clears the four fields, then detaches the confirm listener through its private
 * copy. Calling unbind twice throws.
 */
package com.galdaro.xband.ui.activity.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.TitleBar;

public class ScheduleRemindActivity_ViewBinding implements Unbinder {

    private ScheduleRemindActivity target;

    /**
     * Set once in the constructor and cleared in unbind. unbind assumes it is non-null, which
     * holds because a repeated call throws before reaching it.
     */
    private View confirmView;

    public ScheduleRemindActivity_ViewBinding(ScheduleRemindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleRemindActivity_ViewBinding(final ScheduleRemindActivity target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", ImageView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only the confirm image routes here, so the handler needs no view argument.
                target.onViewClicked();
            }
        });
        // Found independently of the confirm view, so the order of lookups only decides which
        // missing view is reported first.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScheduleRemindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mTitleBar = null;
        target.mConfirm = null;
        target.mRecyclerView = null;

        // Detached through confirmView because mConfirm was nulled above.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
