package unnamed;

/**
 * The connectivity state of a channel.
 */
public enum State {
    CONNECTING,
    READY,
    TRANSIENT_FAILURE,
    IDLE,
    SHUTDOWN
}
