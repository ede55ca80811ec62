package unnamed;

/**
 * Shows a newly loaded resource in a target, possibly animated.
 */
public interface Transition {
    /** Shows the resource in the target; returns whether the transition set it. */
    boolean transition(Object resource, ViewAdapter target);

    /** A target whose view a transition can change. */
    interface ViewAdapter {
    }
}
