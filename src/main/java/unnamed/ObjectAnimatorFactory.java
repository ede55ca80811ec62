package unnamed;

import android.animation.ObjectAnimator;

/**
 * Creates property animators over float values.
 */
public final class ObjectAnimatorFactory {
    private ObjectAnimatorFactory() {}

    /** Returns an animator that moves the named property of the target through the values. */
    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }

    /** Same as {@link #ofFloat}. */
    public static ObjectAnimator create(Object target, String propertyName, float... values) {
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }
}
