package unnamed;

/**
 * The owner that a {@link NoOpContinuation} is created for.
 */
public interface Completer {
}
