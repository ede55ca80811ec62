package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Rotates a drawable.
 */
public class RotatingDrawable extends DelegatingDrawable implements Runnable, TransformableDrawable {
    // Current rotation value in degree.
    public float rotation = 0f;

    /**
     * Keeps at most one pending frame queued, however often draw is called.
     */
    public boolean scheduled = false;

    // Duration in ms of a full rotation.
    public int revolutionDuration;

    // true for clockwise rotation, false otherwise.
    public boolean clockwise;

    /**
     * @param drawable must not be null
     * @param revolutionDuration duration in ms for a full rotation (360 degrees)
     */
    public RotatingDrawable(
            Drawable drawable,
            int revolutionDuration
    ) {
        super(drawable);
        // Checked after super because the super call must come first. A null drawable still throws
        // here.
        if (drawable == null) {
            throw new NullPointerException();
        }
        this.revolutionDuration = revolutionDuration;
        this.clockwise = true;
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();

        Rect bounds = getBounds();
        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;

        // Counterclockwise spins mirror the angle, for example 90 becomes 270.
        float actualRotation = clockwise ? rotation : 360 - rotation;
        canvas.rotate(actualRotation, bounds.left + width / 2, bounds.top + height / 2);

        if (delegate != null) {
            delegate.draw(canvas);
        }

        canvas.restoreToCount(saveCount);

        if (!scheduled) {
            scheduled = true;
            // The next frame is queued 20 ms later, about 50 frames per second.
            scheduleSelf(this, SystemClock.uptimeMillis() + 20);
        }
    }

    @Override
    public void run() {
        scheduled = false;
        // The step is truncated to whole degrees. For example, 1000 ms gives 20/1000*360 = 7.2, so
        // 7 degrees. Durations above 7200 ms give 0, and the drawable never turns.
        int incrementDegrees = (int) (20f / revolutionDuration * 360f);
        rotation += incrementDegrees;
        invalidateSelf();
    }
}
