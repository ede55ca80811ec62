package unnamed;

import android.graphics.ColorFilter;

/**
 * Drawable settings to apply later (AppUtils.applyDrawableStyle). -1 means "not set" for alpha,
 * dither and filterBitmap; the colour filter applies only once isColorFilterSet.
 */
public class DrawableStyle {
    public int alpha = -1;
    public ColorFilter colorFilter;
    public boolean isColorFilterSet;
    public int dither = -1;
    public int filterBitmap = -1;
}
