// Stand-in for the XRefreshView library (not served by any registry): a vertical container with a pull-down header, the content and a footer.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    private static final int TRIGGER = 120;

    private final XRefreshViewHeader mHeader;
    private final XRefreshViewFooter mFooter;
    private SimpleXRefreshListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mRefreshing;
    private float mDownY;
    private int mOffset;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new XRefreshViewHeader(context);
        mFooter = new XRefreshViewFooter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 1; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only shows or hides the footer: this stub has no pull-up gesture and never reports a load,
     * unlike XRefreshView, whose listener gets onLoadMore when the footer is pulled.
     */
    public void setPullLoadEnable(boolean enable) {
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void startRefresh() {
        if (mRefreshing || !mPullRefreshEnable) {
            return;
        }
        mRefreshing = true;
        mHeader.setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeader.setRefreshing(false);
        move(0);
    }

    private void move(int offset) {
        mOffset = offset;
        mHeader.setPull(offset);
        if (mListener != null) {
            mListener.onHeaderMove(Math.min(1.0, offset / (double) TRIGGER), offset);
        }
    }

    private boolean contentAtTop() {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE && mPullRefreshEnable && !mRefreshing
                && ev.getY() - mDownY > 0 && contentAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullRefreshEnable && !mRefreshing) {
                    move((int) Math.max(0, (ev.getY() - mDownY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset >= TRIGGER) {
                    startRefresh();
                } else if (!mRefreshing) {
                    move(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public static class SimpleXRefreshListener {
        public void onRefresh() {
        }

        public void onRefresh(boolean isPullDown) {
        }

        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
