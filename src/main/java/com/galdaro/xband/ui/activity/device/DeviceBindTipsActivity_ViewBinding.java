/*
 * Binds the device binding tips screen. Four views go into activity fields with no listeners. Four
 * more views (request, to_settings, detach and restart) get click listeners but no fields. All
 * four clicks reach one handler, which receives the clicked view. unbind nulls the four fields,
 * then uses the four private view references to detach the listeners, and it throws if the binding
 * was already cleared.
 */
package com.galdaro.xband.ui.activity.device;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.Fsgifview;
import com.galdaro.xband.ui.view.TitleBar;

public class DeviceBindTipsActivity_ViewBinding implements Unbinder {

    private DeviceBindTipsActivity target;

    /**
     * Four clickable views, assigned in the constructor in the order request, to_settings, detach,
     * restart and cleared in unbind in that same order.
     */
    private View requestView;
    private View toSettingsView;
    private View detachView;
    private View restartView;

    public DeviceBindTipsActivity_ViewBinding(DeviceBindTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * mGif1 and mGif2 share the type Fsgifview and differ only by id. If gif1 and gif2 are swapped
     * in the layout, the fields are swapped with no error.
     */
    public DeviceBindTipsActivity_ViewBinding(final DeviceBindTipsActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mGif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'mGif1'", Fsgifview.class);
        target.mGif2 = Utils.findRequiredViewAsType(source, R.id.gif2, "field 'mGif2'", Fsgifview.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        View view;
        // The description names only the method, so a missing request view is reported as a
        // missing click target. The view is kept only in requestView, for unbinding.
        view = Utils.findRequiredView(source, R.id.request, "method 'onViewClicked'");
        requestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler gets the clicked view. With four views sharing it, v is the only way
                // the activity can tell request, to_settings, detach and restart apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_settings, "method 'onViewClicked'");
        toSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detach, "method 'onViewClicked'");
        detachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.restart, "method 'onViewClicked'");
        restartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceBindTipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mGif1 = null;
        target.mGif2 = null;
        target.mImage = null;

        // The order of removal has no effect. Each of the four must still be cleared, or its
        // anonymous listener keeps the activity reachable.
        requestView.setOnClickListener(null);
        requestView = null;
        toSettingsView.setOnClickListener(null);
        toSettingsView = null;
        detachView.setOnClickListener(null);
        detachView = null;
        restartView.setOnClickListener(null);
        restartView = null;
    }
}
