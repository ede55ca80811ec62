package unnamed;

import java.util.Date;

/**
 * Time values the book editor stores, and the player's unit conversions.
 */
public final class TimeUtil {

    /**
     * The current time, as stored in a model's date fields.
     */
    public static Date currentTimestamp() {
        return new Date();
    }

    /** Milliseconds to microseconds; the unset time stays unset. */
    public static long msToUs(long timeMs) {
        return timeMs == TimeUnits.TIME_UNSET ? TimeUnits.TIME_UNSET : timeMs * 1000;
    }

    /** Microseconds to milliseconds (as TimeUnits). */
    public static long usToMs(long timeUs) {
        return TimeUnits.usToMs(timeUs);
    }
}
