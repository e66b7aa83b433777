/*
 * Draws a progress ring. setProgress clamps the value to 0..100 and invalidates the view. onDraw
 * then paints a faint full circle and, with the same paint, an opaque arc that starts at the top
 * and grows with the progress.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ProgressCircle extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFF1E88E5);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a sixteenth of the shorter side, and the oval is inset by it so the ring
        // stays inside the view; e.g. a 160 px square gives a 10 px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 16f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setAlpha(50);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setAlpha(255);
        // The arc starts at -90 degrees, which is 12 o'clock, and sweeps 3.6 degrees per percent,
        // so 25 sweeps 90.
        canvas.drawArc(mOval, -90, 3.6f * mProgress, false, mPaint);
    }
}
