/*
 * Turns an animation fraction into a float by interpolating between float keyframes held by the
 * parent set. The parent provides the keyframes, their count, an optional set-wide interpolator
 * and an optional evaluator. With exactly two keyframes the first call stores their values in
 * fields and later calls reuse them. With more keyframes each call finds the pair around the
 * fraction, applies the later keyframe's interpolator and blends the two values linearly or
 * through the evaluator. copy and clone build an independent set from cloned keyframes.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class FloatKeyframeSet extends KeyframeSet {
    /**
     * Set on the first two-keyframe call from keyframe 0 and kept for later calls.
     */
    public float startValue;
    public float endValue;
    public float deltaValue; // used to optimize for two-keyframe case
    /**
     * Cleared on first use, so the two keyframe values are read only once. A set made by copy
     * starts true again and reads its own keyframes.
     */
    public boolean needsInit = true;

    public FloatKeyframeSet(Keyframe.FloatKeyframe... keyframes) {
        super(keyframes);
    }

    public float getFloatValue(float fraction) {
        // Two keyframes use the set-wide interpolator. The paths below use the interpolator of the
        // later keyframe in the chosen pair.
        if (keyframeCount == 2) {
            if (needsInit) {
                needsInit = false;
                startValue = ((Keyframe.FloatKeyframe)keyframes.get(0)).value;
                endValue = ((Keyframe.FloatKeyframe)keyframes.get(1)).value;
                deltaValue = endValue - startValue;
            }
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            if (evaluator == null) {
                // Linear blend. For values 10 and 30 at fraction 0.25: 10 + 0.25 * 20 = 15.
                return startValue + (fraction * deltaValue);
            } else {
                return (((Number)evaluator.evaluate(fraction, startValue, endValue)).
                        floatValue());
            }
        }
        // Fractions at or below 0 extrapolate from the first two keyframes instead of clamping.
        // With keyframes (0 → 10) and (0.5 → 20), fraction -0.25 gives an interval of -0.5 and a
        // value of 5.
        if (fraction <= 0f) {
            Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(1);
            float prevValue = prevKeyframe.value;
            float nextValue = nextKeyframe.value;
            float prevFraction = prevKeyframe.fraction;
            float nextFraction = nextKeyframe.fraction;
            Interpolator interpolator = nextKeyframe.interpolator;
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (intervalFraction * (nextValue - prevValue));
            } else {
                return (((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                        floatValue());
            }
        } else if (fraction >= 1f) {
            Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(keyframeCount - 2);
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(keyframeCount - 1);
            float prevValue = prevKeyframe.value;
            float nextValue = nextKeyframe.value;
            float prevFraction = prevKeyframe.fraction;
            float nextFraction = nextKeyframe.fraction;
            Interpolator interpolator = nextKeyframe.interpolator;
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (intervalFraction * (nextValue - prevValue));
            } else {
                return (((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                        floatValue());
            }
        }
        Keyframe.FloatKeyframe prevKeyframe = (Keyframe.FloatKeyframe) keyframes.get(0);
        // The scan stops at the first keyframe whose fraction is above the input. With keyframes
        // (0 → 10), (0.5 → 20) and (1 → 40), fraction 0.75 skips the second keyframe, pairs it
        // with the third, gets an interval of 0.5 and returns 30.
        for (int i = 1; i < keyframeCount; ++i) {
            Keyframe.FloatKeyframe nextKeyframe = (Keyframe.FloatKeyframe) keyframes.get(i);
            if (fraction < nextKeyframe.fraction) {
                Interpolator interpolator = nextKeyframe.interpolator;
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                float intervalFraction = (fraction - prevKeyframe.fraction) /
                        (nextKeyframe.fraction - prevKeyframe.fraction);
                float prevValue = prevKeyframe.value;
                float nextValue = nextKeyframe.value;
                if (evaluator == null) {
                    return prevValue + (intervalFraction * (nextValue - prevValue));
                } else {
                    return (((Number) evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                            floatValue());
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // Reached only when the fraction is inside (0, 1) but not below any keyframe fraction, for
        // example when the last keyframe sits below 1. The last value is returned unchanged.
        return ((Number) ((Keyframe.FloatKeyframe) keyframes.get(keyframeCount - 1)).value).floatValue();
    }

    @Override
    public Object getValue(float fraction) {
        // The float is boxed for callers that use the generic Object form.
        return getFloatValue(fraction);
    }

    @Override
    public FloatKeyframeSet copy() {
        ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = this.keyframes.size();
        Keyframe.FloatKeyframe[] newKeyframes = new Keyframe.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            // Each keyframe is cloned, so edits to the copy's keyframes leave this set's keyframes
            // untouched.
            newKeyframes[i] = (Keyframe.FloatKeyframe) keyframes.get(i).clone();
        }
        FloatKeyframeSet newSet = new FloatKeyframeSet(newKeyframes);
        return newSet;
    }

    @Override
    public FloatKeyframeSet clone() {
        return copy();
    }
}
