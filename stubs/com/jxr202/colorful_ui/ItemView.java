// Stand-in for the colorful_ui library's ItemView (not served by any registry): a setting row with a
// title, a value text and an arrow, laid out from the itemTitle and itemValue attributes.
package com.jxr202.colorful_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdaro.xband.R;

public class ItemView extends LinearLayout {

    private final TextView mValue;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.ItemView_itemTitle));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mValue = new TextView(context);
        mValue.setText(a.getString(R.styleable.ItemView_itemValue));
        addView(mValue);
        TextView arrow = new TextView(context);
        arrow.setText(" >");
        addView(arrow);
        a.recycle();
    }

    /** The arrow goes after the views the layout adds. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(getChildAt(2));
    }

    public void setValue(CharSequence value) {
        mValue.setText(value);
    }

    public CharSequence getValue() {
        return mValue.getText();
    }
}
