/*
 * Ring-shaped progress view with a centred label. A faint full circle is drawn as the track, and
 * an opaque arc starting at the top covers the progress fraction clockwise. The ring colour comes
 * from the ringColor attribute, and the stroke width and text size scale with the view's smaller
 * side.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galdaro.xband.R;

public class InnerDonutsView extends View {

    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mProgress;
    private String mCenterText = "";

    public InnerDonutsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InnerDonutsView);
        mRing.setColor(a.getColor(R.styleable.InnerDonutsView_ringColor, 0xFF1E88E5));
        a.recycle();
        mRing.setStyle(Paint.Style.STROKE);
        mText.setColor(0xFF212121);
        mText.setTextAlign(Paint.Align.CENTER);
    }

    /** progress: 0 to 1. */
    public void setProgress(float progress) {
        // Out-of-range values are clamped, so callers can pass raw ratios: 1.3 draws a full ring
        // and -0.2 an empty one.
        mProgress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stroke is a tenth of the smaller side, and the oval is inset by a full stroke: a 200 px
        // square gets a 20 px ring on an oval from 20 to 180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mRing.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mRing.setAlpha(60);
        canvas.drawArc(mOval, 0, 360, false, mRing);
        mRing.setAlpha(255);
        // Alpha is switched between the two arcs: 60 for the full track, then 255 for the progress
        // arc starting at -90 degrees.
        canvas.drawArc(mOval, -90, 360 * mProgress, false, mRing);
        mText.setTextSize(stroke * 2);
        // Text size is twice the stroke, and the 0.7-stroke offset moves the baseline down so the
        // text sits near the vertical centre.
        canvas.drawText(mCenterText, getWidth() / 2f, getHeight() / 2f + stroke * 0.7f, mText);
    }
}
