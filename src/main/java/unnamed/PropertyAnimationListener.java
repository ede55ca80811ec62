package unnamed;

/**
 * Listener of a {@link ViewPropertyAnimation}.
 */
public interface PropertyAnimationListener {
}
