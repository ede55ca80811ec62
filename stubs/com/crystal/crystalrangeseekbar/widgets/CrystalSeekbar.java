/* Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar, not served): a one-thumb bar
 * over [minValue, maxValue]; the start value takes effect on apply(); a drag reports its final
 * value. */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float selected = 0f;
    private boolean dragging;
    private OnSeekbarFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    /**
     * No XML attribute of the library (such as its range or start value) is read here, unlike the
     * library; the range and start value come only from the setters and apply().
     */
    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public void apply() {
        selected = Math.max(minValue, Math.min(maxValue, minStartValue));
        invalidate();
    }

    public Number getSelectedValue() {
        return selected;
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        selected = minValue + (maxValue - minValue) * Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        invalidate();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && finalValueListener != null) finalValueListener.finalValue((long) selected);
                dragging = false;
                return true;
            default:
                return dragging;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float range = maxValue - minValue;
        if (range <= 0) return;
        float y = getHeight() / 2f;
        float x = getWidth() * (selected - minValue) / range;
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, y - 2, getWidth(), y + 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, 10, paint);
    }
}
