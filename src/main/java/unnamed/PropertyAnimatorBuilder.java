/*
 * Collects one ObjectAnimator for each property call and, on start, plays them together in one
 * AnimatorSet with a shared duration. endAction is read only in EndListener.onAnimationEnd, where
 * it runs before that listener's own Runnable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one animation of several properties of a view (an AnimatorSet of ObjectAnimators) and
 * runs an end action after it.
 */
public class PropertyAnimatorBuilder<V extends View> {
    public final V view;
    public final List<Animator> animators = new ArrayList<>();
    public final AnimatorSet animator = new AnimatorSet();
    /**
     * Set on the AnimatorSet in start, where it overrides each child animator's own duration; it
     * is 300 ms unless duration is called.
     */
    public long duration = 300L;
    public Runnable endAction;

    /** Told when a fade the reader asked for has finished (true) or was skipped. */
    public interface Callback {
        void onAnimationDone(boolean done);
    }

    /** Runs the listener once the builder's animation ends. */
    public static class EndListener extends AnimatorListenerAdapter {
        public final PropertyAnimatorBuilder<?> builder;
        public final Runnable listener;

        public EndListener(PropertyAnimatorBuilder<?> builder, Runnable listener) {
            this.builder = builder;
            this.listener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The listener removes itself first, so restarting the same animator does not run the
            // end actions again.
            animation.removeListener(this);
            if (builder.endAction != null) builder.endAction.run();
            listener.run();
        }
    }

    public PropertyAnimatorBuilder(V view) {
        this.view = view;
    }

    public PropertyAnimatorBuilder<V> property(Property<View, Float> property, float value) {
        // With a single value, ObjectAnimator reads the start value from the view's property when
        // the animation starts, so each property moves from where it is to value.
        animators.add(ObjectAnimator.ofFloat(view, property, value));
        return this;
    }

    public PropertyAnimatorBuilder<V> translationY(float value) {
        return property(View.TRANSLATION_Y, value);
    }

    public PropertyAnimatorBuilder<V> rotation(float value) {
        return property(View.ROTATION, value);
    }

    public PropertyAnimatorBuilder<V> duration(long duration) {
        this.duration = duration;
        return this;
    }

    public PropertyAnimatorBuilder<V> action(Runnable action) {
        this.endAction = action;
        return this;
    }

    public Animator getAnimator() {
        return animator;
    }

    public void start() {
        // playTogether reads the list at this point, so property calls made after start are not
        // part of this run.
        animator.playTogether(animators);
        animator.setDuration(duration);
        animator.start();
    }
}
