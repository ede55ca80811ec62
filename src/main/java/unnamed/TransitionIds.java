package unnamed;

/**
 * View tag ids of the transition library.
 */
public final class TransitionIds {
    public static final int transition_current_scene = androidx.transition.R.id.transition_current_scene;
}
