/*
 * Prepares an exit animation that fades the view out while moving it left by a quarter of its
 * width in integer pixels, for example 100 for a 400-pixel view.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

public class FadeSlideAnimator extends ViewAnimator {

    @Override
    public void prepare(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationX", 0, -view.getWidth() / 4));
    }
}
