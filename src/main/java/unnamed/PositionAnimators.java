package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Animators that move a position property in a straight line.
 */
public final class PositionAnimators {
    private PositionAnimators() {}

    /** Moves the property of the target from the start to the end point. */
    public static <T> Animator create(T target, PositionProperty<T> property, float startX, float startY,
            float endX, float endY) {
        TypeEvaluator<PointF> evaluator = (fraction, start, end) -> new PointF(
                start.x + fraction * (end.x - start.x), start.y + fraction * (end.y - start.y));
        return ObjectAnimator.ofObject(target, property, evaluator, new PointF(startX, startY),
                new PointF(endX, endY));
    }
}
