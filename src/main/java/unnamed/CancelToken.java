package unnamed;

/**
 * The token a caller may hand a continuation to cancel it by.
 */
public final class CancelToken {
}
