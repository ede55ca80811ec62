/*
 * Fades a view in while sliding it from a quarter-width to the left. A 400-pixel-wide view starts
 * at translationX -100.
 */
package unnamed;

import android.view.View;

public class FadeInLeftAnimator extends ViewAnimator {
    @Override
    public void prepare(View view) {
        animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}), ObjectAnimatorFactory.ofFloat(view, "translationX", new float[]{(float) (-(view.getWidth() / 4)), 0.0F}));
    }
}
