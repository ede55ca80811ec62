package unnamed;

/**
 * Common supertype of the view callbacks.
 */
public interface ViewListener {
}
