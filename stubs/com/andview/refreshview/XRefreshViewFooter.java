// Stand-in for the XRefreshView library's footer (not served by any registry): the pull-to-load text, shown when loading is enabled.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshViewFooter extends LinearLayout {

    public XRefreshViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText("Pull to load more");
        addView(text);
    }
}
