/*
 * Slides a view in from one full width to the left, overshooting to 30 then -10 before 0, while
 * fading in.
 */
package unnamed;

import android.view.View;

public class SlideFadeIn extends ViewAnimator {
    @Override
    public void prepare(View view) {
        animatorSet.playTogether(ObjectAnimatorFactory.create(view, "translationX", new float[]{(float) (-view.getWidth()), 30.0f, -10.0f, 0.0f}), ObjectAnimatorFactory.create(view, "alpha", new float[]{0.0f, 1.0f, 1.0f, 1.0f}));
    }
}
