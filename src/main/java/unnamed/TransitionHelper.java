package unnamed;

/**
 * Helps run a shared element transition.
 */
public interface TransitionHelper {
}
