package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator {

    /**
     * When null, a new Rect is returned on every evaluate call. When non-null,
     * it is modified and returned on every evaluate.
     */
    public Rect reusableRect;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Rect start = (Rect) startValue;
        Rect end = (Rect) endValue;
        // Each edge is interpolated linearly and truncated toward zero. For example, left 0 to 10
        // at fraction 0.55 gives 5.
        int left = start.left + (int) ((end.left - start.left) * fraction);
        int top = start.top + (int) ((end.top - start.top) * fraction);
        int right = start.right + (int) ((end.right - start.right) * fraction);
        int bottom = start.bottom + (int) ((end.bottom - start.bottom) * fraction);
        Rect reusableRect = this.reusableRect;
        Rect result;
        if (reusableRect == null) {
            result = new Rect(left, top, right, bottom);
        } else {
            // With reusableRect set, every call returns the same instance, so a kept result is
            // overwritten by the next evaluate.
            reusableRect.set(left, top, right, bottom);
            result = this.reusableRect;
        }
        return result;
    }

}
