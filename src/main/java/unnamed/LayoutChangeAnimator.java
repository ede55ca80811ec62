package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Animates the next layout change of a view group (TransitionManager with the app's default
 * transition, or a given one).
 */
public final class LayoutChangeAnimator {
    public static final AutoTransition defaults = new AutoTransition();

    /** Animates the next change with the default transition; the listener hears its progress. */
    public static void beginTransition(ViewGroup sceneRoot, Transition.TransitionListener listener) {
        Transition transition = defaults.clone();
        if (listener != null) transition.addListener(listener);
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }

    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition != null ? transition : defaults.clone());
    }

    public static void animate(ViewGroup sceneRoot, Transition transition) {
        beginDelayedTransition(sceneRoot, transition);
    }

    /** Plays the animation on the view's touches (a chip's press). */
    public static void apply(View view, ViewAnimation animation) {
        view.setOnTouchListener(animation);
    }

    public static void animateChanges(ViewGroup sceneRoot, Transition transition) {
        beginDelayedTransition(sceneRoot, transition);
    }
}
