package unnamed;

/**
 * The clock request timings are read from.
 */
public interface TimeSource {
    /** The current time in milliseconds. */
    long now();
}
