/*
 * Outlines its text. onDraw first draws the text layout with a thick white stroke, then lets
 * TextView draw the normal fill on top of it.
 */
package com.galdaro.xband.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeTextView extends TextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first measure, and then only the normal draw happens.
        if (getLayout() != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(0xFFFFFFFF);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // TextView draws with this same paint, so the style must go back to FILL before
            // super.onDraw runs.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
