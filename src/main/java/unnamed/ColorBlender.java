package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Colour conversions and blending, handed on to androidx's {@link ColorUtils}.
 */
public final class ColorBlender {
    private ColorBlender() {}

    /** Converts an ARGB colour to hue, saturation and lightness, written into outHsl. */
    public static void colorToHsl(int color, float[] outHsl) {
        ColorUtils.colorToHSL(color, outHsl);
    }

    /** Draws the foreground colour over the background colour and returns the result. */
    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
