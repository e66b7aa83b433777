package com.galdaro.xband.ui.activity.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jxr202.colorful_ui.ItemView;
import com.galdaro.xband.R;
import com.galdaro.xband.ui.view.TitleBar;

/**
 * Binds the schedule editor: a title field, start and end times, a repeat item, seven weekday
 * items with their marker images, and a confirm button. All eleven click sources share
 * onViewClicked.
 */
public class ScheduleRemindDetailActivity_ViewBinding implements Unbinder {

    private ScheduleRemindDetailActivity target;

    /**
     * viewSource to viewSource10 follow binding order: start time, end time, repeat, Monday
     * through Sunday, then confirm.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;
    private View viewSource8;
    private View viewSource9;
    private View viewSource10;

    public ScheduleRemindDetailActivity_ViewBinding(ScheduleRemindDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScheduleRemindDetailActivity_ViewBinding(final ScheduleRemindDetailActivity target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // The field name does not match the id: mTitle is the view with id event. Renaming either
        // side must keep this pairing.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.event, "field 'mTitle'", EditText.class);
        View view;
        // Likewise, mStartTime comes from id time, not end_time's counterpart name.
        view = Utils.findRequiredView(source, R.id.time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = Utils.castView(view, R.id.time, "field 'mStartTime'", TextView.class);
        viewSource = view;
        // Every handler passes the clicked view, so onViewClicked must tell the eleven sources
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'onViewClicked'");
        target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.repeat, "field 'mRepeat' and method 'onViewClicked'");
        target.mRepeat = Utils.castView(view, R.id.repeat, "field 'mRepeat'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each weekday item and its image below are separate views. Only the item takes clicks;
        // the matching image has no listener.
        view = Utils.findRequiredView(source, R.id.monday, "field 'mMonday' and method 'onViewClicked'");
        target.mMonday = Utils.castView(view, R.id.monday, "field 'mMonday'", ItemView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tuesday, "field 'mTuesday' and method 'onViewClicked'");
        target.mTuesday = Utils.castView(view, R.id.tuesday, "field 'mTuesday'", ItemView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wednesday, "field 'mWednesday' and method 'onViewClicked'");
        target.mWednesday = Utils.castView(view, R.id.wednesday, "field 'mWednesday'", ItemView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.thursday, "field 'mThursday' and method 'onViewClicked'");
        target.mThursday = Utils.castView(view, R.id.thursday, "field 'mThursday'", ItemView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.friday, "field 'mFriday' and method 'onViewClicked'");
        target.mFriday = Utils.castView(view, R.id.friday, "field 'mFriday'", ItemView.class);
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saturday, "field 'mSaturday' and method 'onViewClicked'");
        target.mSaturday = Utils.castView(view, R.id.saturday, "field 'mSaturday'", ItemView.class);
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sunday, "field 'mSunday' and method 'onViewClicked'");
        target.mSunday = Utils.castView(view, R.id.sunday, "field 'mSunday'", ItemView.class);
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seven marker images are fields only, bound by type with no listener. unbind nulls
        // them but has nothing to detach.
        target.mMondayImage = Utils.findRequiredViewAsType(source, R.id.monday_image, "field 'mMondayImage'", ImageView.class);
        target.mTuesdayImage = Utils.findRequiredViewAsType(source, R.id.tuesday_image, "field 'mTuesdayImage'", ImageView.class);
        target.mWednesdayImage = Utils.findRequiredViewAsType(source, R.id.wednesday_image, "field 'mWednesdayImage'", ImageView.class);
        target.mThursdayImage = Utils.findRequiredViewAsType(source, R.id.thursday_image, "field 'mThursdayImage'", ImageView.class);
        target.mFridayImage = Utils.findRequiredViewAsType(source, R.id.friday_image, "field 'mFridayImage'", ImageView.class);
        target.mSaturdayImage = Utils.findRequiredViewAsType(source, R.id.saturday_image, "field 'mSaturdayImage'", ImageView.class);
        target.mSundayImage = Utils.findRequiredViewAsType(source, R.id.sunday_image, "field 'mSundayImage'", ImageView.class);
        // The confirm button has no field. viewSource10 is its only reference, kept so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        viewSource10 = view;
        // DebouncingOnClickListener blocks all debounced views until the next main-loop pass.
        // Tapping a weekday and confirm within one pass therefore runs only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScheduleRemindDetailActivity target = this.target;
        // Calling unbind twice throws instead of passing silently, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Twenty fields are cleared, matching the twenty assigned in the constructor. A field
        // added there must be cleared here too.
        target.mLayout = null;
        target.mTitleBar = null;
        target.mTitle = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mRepeat = null;
        target.mMonday = null;
        target.mTuesday = null;
        target.mWednesday = null;
        target.mThursday = null;
        target.mFriday = null;
        target.mSaturday = null;
        target.mSunday = null;
        target.mMondayImage = null;
        target.mTuesdayImage = null;
        target.mWednesdayImage = null;
        target.mThursdayImage = null;
        target.mFridayImage = null;
        target.mSaturdayImage = null;
        target.mSundayImage = null;

        // Eleven listeners are removed, one per viewSource slot. The constructor always fills
        // every slot, and the check above rejects a repeat call, so none is null here.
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
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
    }
}
