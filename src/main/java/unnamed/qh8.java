package unnamed;

/**
 * A policy for how long to wait before each retry.
 */
public interface qh8 {
    /** The delay, in nanoseconds, before the next retry. */
    long a();

    /** Makes a new policy for each series of retries. */
    interface a {
        qh8 a();
    }
}
