/*
 * Pops a view in: alpha reaches 1 at the first keyframe, while scale goes 0.3, 1.05, 0.9 and then
 * settles at 1.0.
 */
package unnamed;

import android.view.View;

public class ScaleInAnimator extends ViewAnimator {
    @Override
    public void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimatorFactory.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f, 1.0f),
                ObjectAnimatorFactory.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1.0f),
                ObjectAnimatorFactory.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1.0f));
    }
}
