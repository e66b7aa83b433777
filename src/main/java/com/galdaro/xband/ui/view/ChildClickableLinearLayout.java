/*
 * LinearLayout subclass with only the XML inflation constructor, adding nothing to LinearLayout's
 * behaviour.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChildClickableLinearLayout extends LinearLayout {

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
