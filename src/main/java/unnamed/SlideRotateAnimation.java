/*
 * Fades a view in while sliding it from the left and rotating it from -120 degrees to 0, all at
 * once; width 300 with 10 padding each side starts at -280.
 */
package unnamed;

import android.view.View;

public class SlideRotateAnimation extends ViewAnimator {

    @Override
    public void prepare(View view) {
        animatorSet.playTogether(
                ObjectAnimatorFactory.ofFloat(view, "alpha", new float[] {0, 1}),
                ObjectAnimatorFactory.ofFloat(view, "translationX",
                        new float[] {-view.getWidth() + view.getPaddingLeft() + view.getPaddingRight(), 0}),
                ObjectAnimatorFactory.ofFloat(view, "rotation", new float[] {-120, 0}));
    }
}
