/*
 * Moves a snackbar as a ValueAnimator runs, using layout offsets or view translation depending on
 * the bar's API flag.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarTranslationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int startTranslationY;
    public final BaseTransientBottomBar bar;
    /**
     * Holds the last applied value, which is needed because offset moves are relative.
     */
    public int lastTranslationY;

    public SnackbarTranslationListener(BaseTransientBottomBar bar, int startTranslationY) {
        this.bar = bar;
        this.startTranslationY = startTranslationY;
        lastTranslationY = startTranslationY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int currentTranslationY;
        if (BaseTransientBottomBar.USE_OFFSET_API) {
            currentTranslationY = (int) valueAnimator.getAnimatedValue();
            int dy = currentTranslationY - lastTranslationY;
            // Offsets shift by a delta, so going from 40 to 25 moves the view by -15.
            TransitionNames.offsetTopAndBottom(this.bar.view, dy);
        } else {
            currentTranslationY = (int) valueAnimator.getAnimatedValue();
            // Translation is absolute, so the animated value is applied as is.
            this.bar.view.setTranslationY(currentTranslationY);
        }

        lastTranslationY = currentTranslationY;
    }
}
