package unnamed;

import android.view.View;

public class FadeSlideAnimator extends ViewAnimator {

    @Override
    public void animate(View view) {
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationX", 0, -view.getWidth() / 4));
    }
}
