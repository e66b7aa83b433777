/*
 * Binds the display time screen's title bar, picker and settings button to the activity, and sends
 * clicks on the button to a handler with no arguments. unbind clears the three fields and the one
 * listener, and a second call throws IllegalStateException.
 */
package com.galdaro.xband.ui.activity.device;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.PickerView;
import com.galdaro.xband.ui.view.TitleBar;

public class DisplayTimeActivity_ViewBinding implements Unbinder {

    private DisplayTimeActivity target;

    private View settingsView;

    public DisplayTimeActivity_ViewBinding(DisplayTimeActivity target) {
        // Uses the decor view as the search root, so this constructor works only after the
        // activity's layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public DisplayTimeActivity_ViewBinding(final DisplayTimeActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mPickView = Utils.findRequiredViewAsType(source, R.id.pick_view, "field 'mPickView'", PickerView.class);
        View view;
        // The settings view is fetched as a View, kept in settingsView, then cast to Button for
        // mSettings. A view that is not a Button fails the cast with IllegalStateException.
        view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'onViewClicked'");
        target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", Button.class);
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DisplayTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPickView = null;
        target.mSettings = null;

        settingsView.setOnClickListener(null);
        settingsView = null;
    }
}
