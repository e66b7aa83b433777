/*
 * A settings row that inflates a title and a toggle from a layout and sets the title from XML
 * attributes. It forwards toggle changes and row clicks to its two small listener interfaces. The
 * toggle can take its view id from the switchId attribute, and setToggleChecked sets its state
 * directly.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdaro.xband.R;

public class SettingItemView extends RelativeLayout {

    public interface CheckChangeListener {
        void onToggleCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }

    private final CompoundButton mToggle;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this, true);
        mToggle = findViewById(R.id.setting_toggle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        ((TextView) findViewById(R.id.setting_title)).setText(a.getString(R.styleable.SettingItemView_itemTitle));
        // Without a switchId attribute the toggle gets a freshly generated id, so several rows in
        // one layout don't share the inflated toggle id.
        mToggle.setId(a.getResourceId(R.styleable.SettingItemView_switchId, View.generateViewId()));
        // The TypedArray has to be recycled once its last value has been read.
        a.recycle();
    }

    public void setToggleChecked(boolean checked) {
        mToggle.setChecked(checked);
    }

    public void setOnCheckChangeListener(final CheckChangeListener listener) {
        // A null listener clears the toggle's listener instead of wrapping null.
        mToggle.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onToggleCheckedChanged(buttonView, isChecked);
            }
        });
    }

    public void setOnItemClickListener(final ItemClickListener listener) {
        // The listener is registered on the row itself, and each call replaces the previous one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v);
            }
        });
    }
}
