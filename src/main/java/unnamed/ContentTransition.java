/*
 * Animates a TextView's text change by capturing the text at the start and end of a transition and
 * building an animator that depends on transitionMode. When the text did not change, when the mode
 * is 0, or when the view is not a TextView, no animator is built. Modes that fade out first put
 * the old text back on the view, because the new text is already shown by then. They then swap in
 * the new text when the fade-out ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * A text view's text change as a transition (a page's toolbar title): mode 0 swaps the text at
 * once, 1 fades the old text out before the swap, 2 fades the new text in after it, 3 does both.
 */
public class ContentTransition extends Transition {
    public static final int MODE_KEEP = 0;
    public static final int MODE_OUT = 1;
    public static final int MODE_IN = 2;
    public static final int MODE_OUT_IN = 3;

    /**
     * Key for the captured text in TransitionValues.values; the start and end captures use the
     * same key so createAnimator can compare them.
     */
    private static final String TEXT = "unnamed:ContentTransition:text";

    public int transitionMode = MODE_KEEP;

    /**
     * Returns this so the mode can be set in the same expression that creates the transition.
     */
    public ContentTransition setTransitionMode(int mode) {
        transitionMode = mode;
        return this;
    }

    private void captureValues(TransitionValues values) {
        if (values.view instanceof TextView) values.values.put(TEXT, ((TextView) values.view).getText());
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Nullable
    @Override
    public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // A missing start or end value means the view appeared or disappeared during the
        // transition, so there is no text change to animate.
        if (startValues == null || endValues == null || !(endValues.view instanceof TextView)) return null;
        final TextView view = (TextView) endValues.view;
        final CharSequence startText = (CharSequence) startValues.values.get(TEXT);
        final CharSequence endText = (CharSequence) endValues.values.get(TEXT);
        if (TextUtils.equals(startText, endText) || transitionMode == MODE_KEEP) return null;
        AnimatorSet set = new AnimatorSet();
        Animator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        // In MODE_IN the view already shows the end text, so only the alpha rise from 0 to 1 runs.
        if (transitionMode == MODE_IN) {
            set.play(fadeIn);
            return set;
        }
        // Puts the old text back so the fade-out shows what was there before.
        view.setText(startText);
        Animator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setText(endText);
                // In MODE_OUT no fade-in follows, so alpha is reset here; otherwise the new text
                // would stay invisible at alpha 0.
                if (transitionMode == MODE_OUT) view.setAlpha(1f);
            }
        });
        // Any mode other than 0, 1 or 2 lands in the else branch, so for example 5 behaves like
        // MODE_OUT_IN: fade out, swap text, fade in.
        if (transitionMode == MODE_OUT) set.play(fadeOut);
        else set.playSequentially(fadeOut, fadeIn);
        return set;
    }
}
