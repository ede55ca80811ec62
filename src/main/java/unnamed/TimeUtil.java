package unnamed;

import java.util.Date;

/**
 * Time values the book editor stores.
 */
public final class TimeUtil {

    /**
     * The current time, as stored in a model's date fields.
     */
    public static Date currentTimestamp() {
        return new Date();
    }
}
