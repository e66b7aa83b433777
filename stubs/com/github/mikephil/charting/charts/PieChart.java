// Stand-in for the chart library's PieChart (not served by the registries the build uses): draws one slice per value, sized by its share.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float[] mValues = new float[0];
    private int[] mColors = new int[0];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes raw values and colors, unlike MPAndroidChart, whose setData takes a PieData; this stub
     * draws no center hole, value texts or legend.
     */
    public void setData(float[] values, int[] colors) {
        mValues = values.clone();
        mColors = colors.clone();
        invalidate();
    }

    public float[] getValues() {
        return mValues.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float v : mValues) {
            total += v;
        }
        float size = Math.min(getWidth(), getHeight());
        mOval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        if (total <= 0) {
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawOval(mOval, mPaint);
            return;
        }
        float start = -90;
        for (int i = 0; i < mValues.length; i++) {
            float sweep = 360 * mValues[i] / total;
            mPaint.setColor(mColors[i % mColors.length]);
            canvas.drawArc(mOval, start, sweep, true, mPaint);
            start += sweep;
        }
    }
}
