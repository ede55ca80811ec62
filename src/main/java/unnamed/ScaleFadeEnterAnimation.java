/*
 * Enter animation that plays three animators together on the target: scale on both axes from 0.45
 * to 1, and alpha from 0 to 1.
 */
package unnamed;

import android.view.View;

public class ScaleFadeEnterAnimation extends ViewAnimator {

    @Override
    public void prepare(View target) {
        animatorSet.playTogether(
                ObjectAnimatorFactory.ofFloat(target, "scaleX", new float[]{0.45f, 1f}),
                ObjectAnimatorFactory.ofFloat(target, "scaleY", new float[]{0.45f, 1f}),
                ObjectAnimatorFactory.ofFloat(target, "alpha", new float[]{0.0f, 1f}));
    }

}
