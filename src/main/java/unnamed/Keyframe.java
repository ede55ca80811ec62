/*
 * Animation keyframe base holding a start value, a fraction, an optional interpolator and a flag
 * that says whether an end value is set. The float subclass stores the end value, sets it from a
 * Float through setValue, and copies itself through clone.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class Keyframe implements Cloneable {
    public float value;
    public float fraction;
    /**
     * False until an end value comes from the two-argument constructor or from setValue.
     */
    public boolean hasValue = false;
    public Interpolator interpolator = null;

    @Override
    public abstract Keyframe clone();

    public static Keyframe ofFloat(float value) {
        return new FloatKeyframe(value);
    }

    public static Keyframe ofFloat(float value, float endValue) {
        return new FloatKeyframe(value, endValue);
    }

    public boolean isValueSet() {
        return this.hasValue;
    }

    public abstract void setValue(Object value);

    public static class FloatKeyframe extends Keyframe {
        public float endValue;

        public FloatKeyframe(float value) {
            this.value = value;
        }

        public FloatKeyframe(float value, float endValue) {
            this.value = value;
            this.endValue = endValue;
            this.hasValue = true;
        }

        @Override
        public void setValue(Object value) {
            // Only an exact Float is taken. A Double or null is ignored, and hasValue keeps its
            // earlier state.
            if (value != null && value.getClass() == Float.class) {
                this.endValue = ((Float) value).floatValue();
                this.hasValue = true;
            }
        }

        @Override
        public FloatKeyframe clone() {
            // The copy uses the two-argument constructor, so its hasValue is true. Value, end
            // value and interpolator carry over; fraction does not.
            FloatKeyframe floatKeyframe = new FloatKeyframe(this.value, this.endValue);
            floatKeyframe.interpolator = this.interpolator;
            return floatKeyframe;
        }
    }
}
