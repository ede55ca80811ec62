/*
 * A float animation evaluator that interpolates linearly and snaps any result below 0.1 to exactly
 * zero, so values near the bottom of the range come out as 0 instead of small fractions.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ClampingFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    public ClampingFloatEvaluator(EvaluatorConfig config) {
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;
        float evaluated = floatEvaluator.evaluate(fraction, startFloat, endFloat);
        // Only the low end is snapped: 0.05 becomes 0, while values above the end are returned as
        // is.
        if (evaluated < 0.1f) {
            return 0f;
        } else {
            return evaluated;
        }
    }
}
