/*
 * Binds the schedule reminder detail form to the activity and sends its clicks to one handler. The
 * constructor fills twenty activity fields: a layout group, a title bar, an edit text for the
 * event, three text views for start time, end time and repeat, seven day items and seven matching
 * day images. Ten of those views, plus a confirm view with no field, get debouncing click
 * listeners that all pass the clicked view to the same method. unbind clears every field, then
 * removes the eleven listeners through private view references, and throws if it has already run.
 */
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

public class ScheduleRemindDetailActivity_ViewBinding implements Unbinder {

    private ScheduleRemindDetailActivity target;

    /**
     * Private references to the eleven clickable views, named after their layout ids rather than
     * the activity fields. For example, timeView holds the view stored in mStartTime.
     */
    private View timeView;
    private View endTimeView;
    private View repeatView;
    private View mondayView;
    private View tuesdayView;
    private View wednesdayView;
    private View thursdayView;
    private View fridayView;
    private View saturdayView;
    private View sundayView;
    private View confirmView;

    public ScheduleRemindDetailActivity_ViewBinding(ScheduleRemindDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source must hold all twenty-one ids with the declared types. The first missing or mistyped
     * one throws IllegalStateException, and the quoted field names appear in that message.
     */
    public ScheduleRemindDetailActivity_ViewBinding(final ScheduleRemindDetailActivity target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", ViewGroup.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // The field mTitle is filled from the view with id event, so the field and id names
        // differ. The error text names the field, not the id.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.event, "field 'mTitle'", EditText.class);
        View view;
        // Start time comes from id time. Its TextView is both a field and a click source, so the
        // same instance is cast once and kept in timeView.
        view = Utils.findRequiredView(source, R.id.time, "field 'mStartTime' and method 'onViewClicked'");
        target.mStartTime = Utils.castView(view, R.id.time, "field 'mStartTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // End time binds like start time, under id end_time, and is held in endTimeView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'onViewClicked'");
        target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Repeat is a text view like the two times and uses the same handler, which receives this
        // view as v.
        view = Utils.findRequiredView(source, R.id.repeat, "field 'mRepeat' and method 'onViewClicked'");
        target.mRepeat = Utils.castView(view, R.id.repeat, "field 'mRepeat'", TextView.class);
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seven day items follow one pattern: look up as View, cast to ItemView for the field,
        // keep in a private reference, attach a listener. Adding another day-like control means
        // repeating all four steps here and both clearing steps in unbind.
        view = Utils.findRequiredView(source, R.id.monday, "field 'mMonday' and method 'onViewClicked'");
        target.mMonday = Utils.castView(view, R.id.monday, "field 'mMonday'", ItemView.class);
        mondayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tuesday, "field 'mTuesday' and method 'onViewClicked'");
        target.mTuesday = Utils.castView(view, R.id.tuesday, "field 'mTuesday'", ItemView.class);
        tuesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wednesday, "field 'mWednesday' and method 'onViewClicked'");
        target.mWednesday = Utils.castView(view, R.id.wednesday, "field 'mWednesday'", ItemView.class);
        wednesdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.thursday, "field 'mThursday' and method 'onViewClicked'");
        target.mThursday = Utils.castView(view, R.id.thursday, "field 'mThursday'", ItemView.class);
        thursdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.friday, "field 'mFriday' and method 'onViewClicked'");
        target.mFriday = Utils.castView(view, R.id.friday, "field 'mFriday'", ItemView.class);
        fridayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.saturday, "field 'mSaturday' and method 'onViewClicked'");
        target.mSaturday = Utils.castView(view, R.id.saturday, "field 'mSaturday'", ItemView.class);
        saturdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sunday, "field 'mSunday' and method 'onViewClicked'");
        target.mSunday = Utils.castView(view, R.id.sunday, "field 'mSunday'", ItemView.class);
        sundayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onViewClicked(v), so eleven
                // different views arrive at one method and differ only by v.
                target.onViewClicked(v);
            }
        });
        // The seven day images get no listener here. unbind therefore only nulls them and keeps no
        // private reference for them.
        target.mMondayImage = Utils.findRequiredViewAsType(source, R.id.monday_image, "field 'mMondayImage'", ImageView.class);
        target.mTuesdayImage = Utils.findRequiredViewAsType(source, R.id.tuesday_image, "field 'mTuesdayImage'", ImageView.class);
        target.mWednesdayImage = Utils.findRequiredViewAsType(source, R.id.wednesday_image, "field 'mWednesdayImage'", ImageView.class);
        target.mThursdayImage = Utils.findRequiredViewAsType(source, R.id.thursday_image, "field 'mThursdayImage'", ImageView.class);
        target.mFridayImage = Utils.findRequiredViewAsType(source, R.id.friday_image, "field 'mFridayImage'", ImageView.class);
        target.mSaturdayImage = Utils.findRequiredViewAsType(source, R.id.saturday_image, "field 'mSaturdayImage'", ImageView.class);
        target.mSundayImage = Utils.findRequiredViewAsType(source, R.id.sunday_image, "field 'mSundayImage'", ImageView.class);
        // The confirm button has no field. confirmView is its only reference, kept so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Confirm clicks also go to onViewClicked(v), not to a separate method, so the
                // handler sees eleven possible views.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared before any field, so a failure part way still leaves the binding
        // marked as cleared. A later call then throws instead of running twice.
        ScheduleRemindDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty fields are nulled, including the seven images that have no listener. Fields
        // without a matching private view need only this step.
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

        // Eleven listeners are removed, one per view field. The constructor always fills
        // every slot, and the check above rejects a repeat call, so none is null here.
        timeView.setOnClickListener(null);
        timeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        mondayView.setOnClickListener(null);
        mondayView = null;
        tuesdayView.setOnClickListener(null);
        tuesdayView = null;
        wednesdayView.setOnClickListener(null);
        wednesdayView = null;
        thursdayView.setOnClickListener(null);
        thursdayView = null;
        fridayView.setOnClickListener(null);
        fridayView = null;
        saturdayView.setOnClickListener(null);
        saturdayView = null;
        sundayView.setOnClickListener(null);
        sundayView = null;
        // confirmView is detached last. As the only reference to the confirm view, it must be
        // cleared here, or the listener holding the activity stays on the view.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
