// Stand-in for the XRefreshView library's header (not served by any registry): a text that follows the pull and shows while refreshing.
package com.andview.refreshview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshViewHeader extends LinearLayout {

    private final TextView mText;
    private boolean mRefreshing;

    public XRefreshViewHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mText = new TextView(context);
        addView(mText);
        setVisibility(GONE);
    }

    void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mText.setText(refreshing ? "Refreshing…" : "Pull to refresh");
        setPadding(0, 0, 0, 0);
        setVisibility(refreshing ? VISIBLE : GONE);
    }

    void setPull(int offset) {
        if (!mRefreshing) {
            mText.setText("Pull to refresh");
            setPadding(0, offset, 0, 0);
            setVisibility(offset > 0 ? VISIBLE : GONE);
        }
    }
}
