package unnamed;

/**
 * Common supertype of the callbacks.
 */
public interface BaseCallback {
}
