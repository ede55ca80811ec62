package unnamed;

/**
 * Why a stream of a multiplexed connection was reset.
 */
public enum StreamErrorCode {
    /** The peer refused the stream before doing any work on it: it may be retried. */
    REFUSED_STREAM,
    /** The stream is no longer needed. */
    CANCEL
}
