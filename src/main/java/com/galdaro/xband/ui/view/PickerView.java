/*
 * Vertical text picker that shows the selected entry and up to two neighbours on each side in five
 * equal rows, with the selected entry larger and coloured. A drag moves the selection by one entry
 * for each full row height travelled, clamped to the list, and redraws. setData and setSelected
 * set the list and index from code, and getSelected reads the index back.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mLastY;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData = data;
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored; setData keeps the current index, and onDraw skips any
        // row index outside the list.
        if (index >= 0 && index < mData.size()) {
            mSelected = index;
            invalidate();
        }
    }

    public int getSelected() {
        return mSelected;
    }

    private float itemHeight() {
        return getHeight() / 5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward drags move to later entries. With a 500 px view each row is 100 px, so a
                // 250 px drag gives 2 steps. The leftover 50 px is dropped because mLastY resets
                // after a step, and Math.max guards against a zero height before layout.
                int steps = (int) ((mLastY - event.getY()) / Math.max(1, itemHeight()));
                if (steps != 0) {
                    setSelected(Math.max(0, Math.min(mData.size() - 1, mSelected + steps)));
                    mLastY = event.getY();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        // Draws at most five rows, from two before the selection to two after, and skips any that
        // fall outside the list.
        for (int i = -2; i <= 2; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            mPaint.setTextSize(i == 0 ? h * 0.6f : h * 0.4f);
            mPaint.setColor(i == 0 ? 0xFF1E88E5 : 0xFF9E9E9E);
            // Row i is drawn i row heights from the vertical centre, and the 0.2-row offset lowers
            // each baseline toward the middle of its row.
            canvas.drawText(mData.get(index), getWidth() / 2f, getHeight() / 2f + i * h + h * 0.2f, mPaint);
        }
    }
}
