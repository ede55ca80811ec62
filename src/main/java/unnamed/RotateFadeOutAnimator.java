/*
 * Fades a view out while rotating it 90 degrees counterclockwise about its bottom-right inner
 * corner, at width minus right padding and height minus bottom padding.
 */
package unnamed;

import android.view.View;

public class RotateFadeOutAnimator extends ViewAnimator {
    @Override
    public void prepare(View view) {
        float rightEdge = (float) (view.getWidth() - view.getPaddingRight());
        float bottomEdge = (float) (view.getHeight() - view.getPaddingBottom());
        animatorSet.playTogether(ObjectAnimatorFactory.ofFloat(view, "alpha", 1.0f, 0.0f), ObjectAnimatorFactory.ofFloat(view, "rotation", 0.0f, -90.0f), ObjectAnimatorFactory.ofFloat(view, "pivotX", rightEdge, rightEdge), ObjectAnimatorFactory.ofFloat(view, "pivotY", bottomEdge, bottomEdge));
    }
}
