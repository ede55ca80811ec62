/*
 * Collects property targets for one view and runs them in one ObjectAnimator. Before start applies
 * the collected values and duration, it cancels whatever animator this class last recorded for the
 * view. It then records its own animator in a static map shared by every builder. EndListener
 * removes that record when the animation ends and runs its action only if the animation was not
 * cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Animates properties of one view to target values; starting a new animation on a view, or
 * cancel(view), stops the one it runs.
 */
public class ViewAnimationBuilder<V extends View> {
    /**
     * Keyed weakly by view, so an entry does not keep a view alive. It holds at most one recorded
     * animator per view.
     */
    private static final Map<View, Animator> running = new WeakHashMap<>();

    public final V view;
    private final List<PropertyValuesHolder> values = new ArrayList<>();
    private final ObjectAnimator animator = new ObjectAnimator();
    private long duration = 300;

    public ViewAnimationBuilder(V view) {
        this.view = view;
        animator.setTarget(view);
    }

    public static void cancel(View view) {
        Animator animator = running.remove(view);
        if (animator != null) animator.cancel();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void animateTo(Property<View, Float> property, float value) {
        // Holders accumulate. start passes all of them to the animator together, so the properties
        // move in parallel.
        values.add(PropertyValuesHolder.ofFloat(property, value));
    }

    /** Turns the view to the given angle (degrees). */
    public void rotation(float degrees) {
        animateTo(View.ROTATION, degrees);
    }

    public void withEndAction(Runnable action) {
        // Each call adds another listener to the same animator.
        animator.addListener(new EndListener(this, action));
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }

    public void start() {
        // Without this cancel, put would replace the map entry while the earlier animator kept
        // running.
        cancel(view);
        animator.setValues(values.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        running.put(view, animator);
        animator.start();
    }

    /** Runs an action when the animation ends (not when it is cancelled). */
    public static class EndListener extends AnimatorListenerAdapter {
        public final ViewAnimationBuilder<?> animation;
        public final Runnable action;
        private boolean cancelled;

        public EndListener(ViewAnimationBuilder<?> animation, Runnable action) {
            this.animation = animation;
            this.action = action;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // The two-argument remove drops the entry only while it still maps to this animator,
            // so an animator started later on the same view keeps its entry.
            running.remove(animation.view, animator);
            // The cancel flag is set in onAnimationCancel, which the platform calls before
            // onAnimationEnd. A cancelled run therefore skips the action.
            if (!cancelled) action.run();
        }
    }
}
