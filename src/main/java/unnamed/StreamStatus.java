package unnamed;

/**
 * The status that a stream ends or fails with.
 */
public final class StreamStatus {
}
