package unnamed;

/**
 * The owner that a {@link TrueResultContinuation} is created for.
 */
public interface ContinuationOwner {
}
