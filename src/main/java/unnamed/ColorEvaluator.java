/*
 * Animator evaluator that blends two colors packed as ARGB integers, converting the color channels
 * to linear light before blending them; it holds no state, so the shared INSTANCE can serve any
 * animation.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator {
    public static final ColorEvaluator INSTANCE = new ColorEvaluator();

    // Interpolates two ARGB colors, blending the color channels in linear space.
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Each channel is one byte scaled to 0..1; for 0x80FF0000, alpha is 128/255 ≈ 0.502, red
        // is 1.0, and green and blue are 0.
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = ((startInt >> 16) & 0xff) / 255.0f;
        float startG = ((startInt >>  8) & 0xff) / 255.0f;
        float startB = ((startInt      ) & 0xff) / 255.0f;

        // convert from sRGB to linear
        startR = (float) Math.pow(startR, 2.2);
        startG = (float) Math.pow(startG, 2.2);
        startB = (float) Math.pow(startB, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = ((endInt >> 16) & 0xff) / 255.0f;
        float endG = ((endInt >>  8) & 0xff) / 255.0f;
        float endB = ((endInt      ) & 0xff) / 255.0f;

        // convert from sRGB to linear
        endR = (float) Math.pow(endR, 2.2);
        endG = (float) Math.pow(endG, 2.2);
        endB = (float) Math.pow(endB, 2.2);

        // compute the interpolated color in linear space
        float a = StringUtils2.interpolate(endA, startA, fraction, startA);
        float r = StringUtils2.interpolate(endR, startR, fraction, startR);
        float g = StringUtils2.interpolate(endG, startG, fraction, startG);
        float b = StringUtils2.interpolate(endB, startB, fraction, startB);

        // convert back to sRGB in the [0..255] range
        a = a * 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        // The rounded channels are shifted back into ARGB order, and the int is boxed for the
        // animator.
        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
