/*
 * Writes error messages to android.util.Log under one fixed tag, filtered by a mutable minimum
 * level.
 */
package unnamed;

import android.util.Log;

public class AppCheckLogger {

    public static final AppCheckLogger DEFAULT_LOGGER = new AppCheckLogger("FirebaseAppCheck");
    public final String tag;
    public int minLevel;

    public AppCheckLogger(String tag) {
        this.tag = tag;
        this.minLevel = 4;
    }

    public final boolean isLoggable(int level) {
        // With the default minLevel of 4, Log.ERROR (6) always passes; only a minLevel above 6
        // leaves the decision to Log.isLoggable.
        return minLevel <= level || Log.isLoggable(tag, level);
    }

    public void logError(String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, msg, null);
        }
    }
}
