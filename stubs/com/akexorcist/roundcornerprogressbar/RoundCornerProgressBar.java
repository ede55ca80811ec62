// Stand-in for com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
// (round-corner-progress-bar, not served): a horizontal bar with rounded ends that fills the
// share progress/max of its width in the progress colour over the background colour.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float max = 100f;
    private float progress;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Only the base View reads attrs here. The library's own XML attributes for max, progress,
     * colours and radius are ignored, so these fixed colours stay until the setters are called.
     */
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setColor(Color.parseColor("#3F51B5"));
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max > 0 ? max : 100f;
        setProgress(progress);
    }

    public float getProgress() {
        return progress;
    }

    /** Sets the progress, kept between 0 and max. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The corner radius is always half the bar's height, unlike the library, where it can be
        // set.
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        float filled = (right - left) * (progress / max);
        if (filled > 0f) {
            rect.set(left, top, left + Math.max(filled, Math.min(2 * radius, right - left)), bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
