/*
 * Drives a drawable from a ValueAnimator: on each frame the animated float and the stored state go
 * to the drawable's two a() calls, then the drawable is invalidated so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Listener that gets called on animation updates and updates Drawable accordingly.
 */
public class DrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final nm drawable;
	public final nm.a state;

	public DrawableAnimatorListener(nm drawable, nm.a state) {
		this.drawable = drawable;
		this.state = state;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast assumes the animator yields Float values.
		float progress = (float) animation.getAnimatedValue();
		drawable.a(progress, state);
		drawable.a(progress, state, false);
		drawable.invalidateSelf();
	}
}
