/*
 * Fades a view out while shifting it left by its right coordinate. A view with right 250 ends with
 * its right edge at the parent's left edge.
 */
package unnamed;

import android.view.View;

public class FadeSlideOutAnimator extends ViewAnimator {
    @Override
    public void prepare(final View target) {
        animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(target, "alpha", new float[]{1.0f, 0.0f}), ObjectAnimatorFactory.ofFloat(target, "translationX", new float[]{0.0f, -target.getRight()}));
    }
}
