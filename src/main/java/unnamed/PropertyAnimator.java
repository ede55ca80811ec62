package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Animates properties of one view (translation, alpha, rotation) from their current values to the
 * given ones, with optional start and end actions. Starting a new animation on a view while an
 * earlier one runs is the caller's choice: {@link #cancel} stops the earlier one first.
 */
public class PropertyAnimator<V extends View> {

    public static final Map<View, Animator> running = new WeakHashMap<>();

    public V view;
    public final ObjectAnimator animator = new ObjectAnimator();
    public final List<PropertyValuesHolder> values = new ArrayList<>();

    public PropertyAnimator(V view) {
        this.view = view;
        animator.setTarget(view);
    }

    /** An animator whose view is given later, with {@link #target}. */
    public PropertyAnimator() {
    }

    public PropertyAnimator<V> target(V view) {
        this.view = view;
        animator.setTarget(view);
        return this;
    }

    public PropertyAnimator<V> duration(long duration) {
        return setDuration(duration);
    }

    public PropertyAnimator<V> property(Property<View, Float> property, float value) {
        return animate(property, value);
    }

    public PropertyAnimator<V> interpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    /** The listener hears when the animation starts and ends (and whether it was cancelled). */
    public PropertyAnimator<V> listener(EndAction listener) {
        animator.addListener(new ListenerWrapper(this, listener));
        return this;
    }

    /**
     * Stops the animation running on the view, if any; it ends where it was.
     */
    public static void cancel(View view) {
        Animator animator = running.remove(view);
        if (animator != null) animator.cancel();
    }

    public static void clearAnimation(View view) {
        cancel(view);
    }

    public PropertyAnimator<V> animate(Property<View, Float> property, float value) {
        values.add(PropertyValuesHolder.ofFloat(property, value));
        return this;
    }

    /** animate under the name CustomScrollBehavior uses. */
    public PropertyAnimator<V> addProperty(Property<View, Float> property, float value) {
        return animate(property, value);
    }

    public PropertyAnimator<V> setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public PropertyAnimator<V> setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public PropertyAnimator<V> withStartAction(Runnable action) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                action.run();
            }
        });
        return this;
    }

    /**
     * The action runs when the animation ends, also after a cancel.
     */
    public PropertyAnimator<V> withEndAction(Runnable action) {
        animator.addListener(new EndActionAdapter(this, cancelled -> action.run()));
        return this;
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }

    public void start() {
        animator.setValues(values.toArray(new PropertyValuesHolder[0]));
        running.put(view, animator);
        animator.start();
    }

    public interface EndAction {
        void onEnd(boolean cancelled);
    }

    /** An end action that also hears the start. */
    public interface Listener extends EndAction {
        default void onStart() {
        }
    }

    /** Tells a {@link Listener} of the start as well as the end. */
    public static class ListenerWrapper extends EndActionAdapter {
        public ListenerWrapper(PropertyAnimator<?> owner, EndAction action) {
            super(owner, action);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (action instanceof Listener) ((Listener) action).onStart();
        }
    }

    /**
     * Tells the end action whether the animation was cancelled before it ended.
     */
    public static class EndActionAdapter extends AnimatorListenerAdapter {
        public final PropertyAnimator<?> owner;
        public final EndAction action;
        public boolean cancelled;

        public EndActionAdapter(PropertyAnimator<?> owner, EndAction action) {
            this.owner = owner;
            this.action = action;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (running.get(owner.view) == animation) running.remove(owner.view);
            action.onEnd(cancelled);
        }
    }
}
