/*
 * Draws a translucent black shade over its whole area and a white ring arc whose sweep is set
 * through updateUI.
 */
package com.galdaro.xband.ui.activity.main_device;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Shade over a plate's icon with a ring that fills clockwise as the plate is sent. */
public class LoadSendView extends View {
    private final Paint mShade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mDegrees;

    public LoadSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShade.setColor(0x80000000);
        mRing.setColor(Color.WHITE);
        mRing.setStyle(Paint.Style.STROKE);
        // Stroke width is 4 dp, converted to pixels with the screen density.
        mRing.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Degrees sweep clockwise from twelve o'clock, and 360 closes the ring. invalidate schedules
     * onDraw.
     */
    public void updateUI(float degrees) {
        mDegrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mShade);
        float inset = mRing.getStrokeWidth() * 2;
        // Radius is half the shorter side minus twice the stroke width. For example, a 100×80 view
        // at density 2 has stroke 8 and radius 40 − 16 = 24, giving an oval from (26,16) to
        // (74,64).
        float size = Math.min(getWidth(), getHeight()) / 2f - inset;
        mOval.set(getWidth() / 2f - size, getHeight() / 2f - size, getWidth() / 2f + size, getHeight() / 2f + size);
        canvas.drawArc(mOval, -90, mDegrees, false, mRing);
    }
}
