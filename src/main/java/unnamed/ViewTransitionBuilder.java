package unnamed;

/**
 * Builds the shared element transition between views.
 */
public interface ViewTransitionBuilder {
}
