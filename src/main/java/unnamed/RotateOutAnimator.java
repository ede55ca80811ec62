/*
 * Fades a view out while rotating it 90 degrees counterclockwise about a fixed pivot.
 */
package unnamed;

import android.view.View;

public class RotateOutAnimator extends ViewAnimator {

    @Override
    public void prepare(View swipeView) {

        // The pivot sits at x equal to the left padding and y equal to the height minus the bottom
        // padding. Each pivot animates from a value to itself, so it stays fixed.
        int width = swipeView.getPaddingLeft();
        int height = swipeView.getHeight() - swipeView.getPaddingBottom();

        animatorSet.playTogether(
                ObjectAnimatorFactory.ofFloat(swipeView, "alpha", 1.0f, 0f),
                ObjectAnimatorFactory.ofFloat(swipeView, "rotation", 0, -90),
                ObjectAnimatorFactory.ofFloat(swipeView, "pivotX", width, width),
                ObjectAnimatorFactory.ofFloat(swipeView, "pivotY", height, height)
        );
    }
}
