/*
 * A title bar that inflates its layout and shows the titleText attribute. Clicks on the left
 * element go to a listener set later, and they do nothing until one is set.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdaro.xband.R;

public class TitleBar extends RelativeLayout {

    /**
     * Read at click time, so a listener set after construction still gets clicks; while it is
     * null, clicks are ignored.
     */
    private SimpleTitleBarClickListener mListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        ((TextView) findViewById(R.id.title_text)).setText(a.getString(R.styleable.TitleBar_titleText));
        a.recycle();
        findViewById(R.id.title_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftImageClick();
                }
            }
        });
    }

    public void setOnTitleBarClickListener(SimpleTitleBarClickListener listener) {
        mListener = listener;
    }

    /**
     * Its single method does nothing unless a subclass overrides it.
     */
    public static class SimpleTitleBarClickListener {
        public void onLeftImageClick() {
        }
    }
}
