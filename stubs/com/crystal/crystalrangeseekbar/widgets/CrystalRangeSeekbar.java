/* Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar, not served): a two-thumb bar
 * over [minValue, maxValue] whose thumbs keep at least gap apart (or exactly fixGap, when set);
 * values are set with the setters and take effect on apply(); dragging a thumb reports the range. */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {

    public enum Thumb { MIN, MAX }

    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float gap = 0f;
    private float fixGap = -1f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private Thumb pressedThumb;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches View: none of the library's XML attributes (such as its
     * range, start values and colours) is read here, so the range comes only from the setters and
     * apply(), and the bar always draws in fixed grey and white.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setGap(float value) {
        gap = value;
        return this;
    }

    public CrystalRangeSeekbar setFixGap(float value) {
        fixGap = value;
        return this;
    }

    /**
     * Puts the thumbs at the start values, within the bounds and the gap.
     */
    public void apply() {
        selectedMin = clamp(minStartValue);
        selectedMax = clamp(maxStartValue);
        keepGap(Thumb.MIN);
        notifyChange();
        invalidate();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public Thumb getPressedThumb() {
        return pressedThumb;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChange();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        float value = minValue + (maxValue - minValue) * Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = Math.abs(value - selectedMin) <= Math.abs(value - selectedMax) ? Thumb.MIN : Thumb.MAX;
                move(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) move(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    move(value);
                    pressedThumb = null;
                    if (finalValueListener != null) finalValueListener.finalValue(selectedMin, selectedMax);
                }
                return true;
            default:
                return false;
        }
    }

    private void move(float value) {
        if (pressedThumb == Thumb.MIN) selectedMin = clamp(value);
        else selectedMax = clamp(value);
        keepGap(pressedThumb);
        notifyChange();
        invalidate();
    }

    private void keepGap(Thumb moved) {
        if (fixGap > 0) {
            if (moved == Thumb.MAX) selectedMin = clamp(selectedMax - fixGap);
            else selectedMax = clamp(selectedMin + fixGap);
        } else if (selectedMax - selectedMin < gap) {
            if (moved == Thumb.MAX) selectedMin = clamp(selectedMax - gap);
            else selectedMax = clamp(selectedMin + gap);
        }
        if (selectedMin > selectedMax) selectedMin = selectedMax;
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private void notifyChange() {
        if (changeListener != null) changeListener.valueChanged(selectedMin, selectedMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float range = maxValue - minValue;
        if (range <= 0) return;
        float y = getHeight() / 2f;
        float left = getWidth() * (selectedMin - minValue) / range;
        float right = getWidth() * (selectedMax - minValue) / range;
        paint.setColor(Color.GRAY);
        canvas.drawRect(0, y - 2, getWidth(), y + 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, y - 4, right, y + 4, paint);
        canvas.drawCircle(left, y, 10, paint);
        canvas.drawCircle(right, y, 10, paint);
    }
}
