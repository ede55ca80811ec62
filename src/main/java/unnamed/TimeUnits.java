package unnamed;

/**
 * Conversions between the time units of the player.
 */
public final class TimeUnits {
    /** The unset time, in any unit. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private TimeUnits() {}

    /** Microseconds to milliseconds; the unset time stays unset. */
    public static long usToMs(long timeUs) {
        return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
    }
}
