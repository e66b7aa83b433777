// Stand-in for the chart library's LineChart (not served by any registry): draws the values as a polyline, scaled to the largest.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] mValues = new float[0];

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF1E88E5);
        mPaint.setStrokeWidth(4);
    }

    /**
     * Takes raw floats, unlike MPAndroidChart, whose setData takes a LineData; this stub draws no
     * axes, legend or no-data text.
     */
    public void setData(float[] values) {
        mValues = values.clone();
        invalidate();
    }

    public float[] getValues() {
        return mValues.clone();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 0;
        for (float v : mValues) {
            max = Math.max(max, v);
        }
        float step = mValues.length > 1 ? getWidth() / (float) (mValues.length - 1) : 0;
        float h = getHeight() - mPaint.getStrokeWidth();
        for (int i = 1; i < mValues.length; i++) {
            float y0 = max > 0 ? h - h * mValues[i - 1] / max : h;
            float y1 = max > 0 ? h - h * mValues[i] / max : h;
            canvas.drawLine(step * (i - 1), y0, step * i, y1, mPaint);
        }
    }
}
