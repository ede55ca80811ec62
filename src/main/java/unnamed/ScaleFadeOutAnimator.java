/*
 * Shrinks a view to a tenth of its size while it dips 60 pixels and then shifts up by its bottom
 * coordinate; opacity holds until the midpoint, then fades.
 */
package unnamed;

import android.view.View;

public class ScaleFadeOutAnimator extends ViewAnimator {
    @Override
    public void prepare(View view) {
        animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(view, "alpha", 1.0f, 1.0f, 0.0f), ObjectAnimatorFactory.ofFloat(view, "scaleX", 1.0f, 0.475f, 0.1f), ObjectAnimatorFactory.ofFloat(view, "scaleY", 1.0f, 0.475f, 0.1f), ObjectAnimatorFactory.ofFloat(view, "translationY", 0.0f, 60.0f, -((float) view.getBottom())));
    }
}
