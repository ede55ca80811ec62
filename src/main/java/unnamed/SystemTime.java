package unnamed;

/**
 * The system's wall-clock time.
 */
public final class SystemTime {
    private SystemTime() {
    }

    /** Returns the current time in milliseconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis();
    }
}
