package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));

    /**
     * When addPaddingForCorners is true, (1 − cos 45°) ≈ 0.293 of cornerRadius is added. For example,
     * maxShadowSize=4 and cornerRadius=10 give 4 + 2.93 = 6.93.
     */
    public static float getShadowOffset(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (((double) maxShadowSize) + ((1.0d - COS_45_DEGREES) * ((double) cornerRadius))) : maxShadowSize;
    }

    /**
     * The base is 1.5 × maxShadowSize, and addPaddingForCorners adds the same corner term. For
     * example, maxShadowSize=4 and cornerRadius=10 give 6 + 2.93 = 8.93.
     */
    public static float getShadowSize(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) ((((double) (maxShadowSize * 1.5f)) + ((1.0d - COS_45_DEGREES) * ((double) cornerRadius))));
        }
        return maxShadowSize * 1.5f;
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
