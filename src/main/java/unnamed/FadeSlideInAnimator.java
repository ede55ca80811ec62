/*
 * Fades a view in over the first third of the animation while it drops from one height above,
 * overshoots downward and settles.
 */
package unnamed;

import android.view.View;

public class FadeSlideInAnimator extends ViewAnimator {
    @Override
    public void prepare(View target) {
        this.animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(target, "alpha", new float[]{0.0F, 1.0F, 1.0F, 1.0F}), ObjectAnimatorFactory.ofFloat(target, "translationY", new float[]{(float)(-target.getHeight()), 30.0F, -10.0F, 0.0F}));
    }
}
