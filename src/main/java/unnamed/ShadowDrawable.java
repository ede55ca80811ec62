package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    /**
     * When z is true, (1 − cos 45°) ≈ 0.293 of f2 is added. For example, f=4 and f2=10 give 4 +
     * 2.93 = 6.93.
     */
    public static float getShadowOffset(float f, float f2, boolean z) {
        return z ? (float) (((double) f) + ((1.0d - COS_45_DEGREES) * ((double) f2))) : f;
    }

    /**
     * The base is 1.5 × f, and z adds the same corner term. For example, f=4 and f2=10 give 6 +
     * 2.93 = 8.93.
     */
    public static float getShadowSize(float f, float f2, boolean z) {
        if (z) {
            return (float) ((((double) (f * 1.5f)) + ((1.0d - COS_45_DEGREES) * ((double) f2))));
        }
        return f * 1.5f;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
