/*
 * Registered as an update listener on a ValueAnimator, so every frame writes the current value to
 * the toolbar scrim. The animator must produce integers, since the value is unboxed as an int and
 * a float animator would throw ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Applies the animated value as the scrim alpha of a {@link CollapsingToolbarLayout}.
 */
public class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    public ScrimAlphaListener(@NonNull CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animator) {
        collapsingToolbar.setScrimAlpha((int) animator.getAnimatedValue());
    }
}
