/*
 * Animates a TextView's scale between two scenes. Both capture steps record the view's horizontal
 * scale under one key. createAnimator then drives X and Y scale together from the start value to
 * the end value. Non-text views, missing values and unchanged scales produce no animator.
 */
package unnamed;

import androidx.transition.TransitionValues;
import androidx.transition.Transition;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

public class TextScaleTransition extends Transition {

	@Override
	public void captureStartValues(TransitionValues transitionValues) {
		captureValues(transitionValues);
	}

	@Override
	public void captureEndValues(TransitionValues transitionValues) {
		captureValues(transitionValues);
	}

	public final void captureValues(TransitionValues transitionValues) {
		View view = transitionValues.view;
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// Only scaleX is stored, and the animator applies it to both axes.
			transitionValues.values.put("android:textscale:scale", textView.getScaleX());
		}
	}

	@Override
	public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
		if (startValues == null || endValues == null || !(startValues.view instanceof TextView) ||
			!(endValues.view instanceof TextView)) {
			return null;
		}

		final TextView textView = (TextView) endValues.view;
		Map<String, Object> startMap = startValues.values;
		Map<String, Object> endMap = endValues.values;
		// A missing value counts as 1f. For example, a start of 0.8 with no end value animates
		// from 0.8 to 1.
		float startScale = startMap.get("android:textscale:scale") != null ? (float) startMap.get("android:textscale:scale") : 1f;
		float endScale = endMap.get("android:textscale:scale") != null ? (float) endMap.get("android:textscale:scale") : 1f;
		// Returning null tells the transition framework there is nothing to animate for this view.
		if (startScale == endScale) {
			return null;
		}
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(startScale, endScale);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedValue = (float) animation.getAnimatedValue();
				textView.setScaleX(animatedValue);
				textView.setScaleY(animatedValue);
			}
		});
		return valueAnimator;
	}
}
