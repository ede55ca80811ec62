package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic.
 */
public final class ColorMath {

    /** Relative luminance, 0 (black) to 1 (white). */
    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
