// Stand-in for com.hootsuite.nachos.chip.ChipSpan (nachos, not served): marks a run of a chip
// field's text as one chip and draws it as a rounded label.
package com.hootsuite.nachos.chip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Colours and padding are fixed here and the chip holds no icon or data, whereas nachos chips can
 * carry an icon and data and take their look from the field's attributes.
 */
public class ChipSpan extends ReplacementSpan {
    private static final int PADDING = 16;
    private final CharSequence text;

    public ChipSpan(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, 0, text.length())) + 2 * PADDING + PADDING / 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, 0, text.length()) + 2 * PADDING;
        paint.setColor(Color.parseColor("#E0E0E0"));
        float radius = (bottom - top) / 2f;
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(Color.parseColor("#212121"));
        canvas.drawText(text, 0, text.length(), x + PADDING, y, paint);
        paint.setColor(color);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
