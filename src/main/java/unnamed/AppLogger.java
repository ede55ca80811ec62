/*
 * Gates Android logcat output on one shared static threshold: each method forwards to the matching
 * Log call only when logLevel is at or below that method's severity, so raising logLevel silences
 * the lower-severity calls first.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {

    /*
    * Log Levels:
    *       0 -> DEBUG
    *       1 -> INFO
    *       2 -> WARNING
    *       3 -> ERROR
    * */
    public static int logLevel;

    /**
     * Debug output needs logLevel exactly 0, so a negative level disables debug while every other
     * level still logs.
     */
    public static void debug(String tag, String message) {
        if (logLevel == 0) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (logLevel <= 1) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (logLevel <= 2) {
            Log.w(tag, message);
        }
    }

    public static void warnWithError(String tag, String message, Throwable error) {
        if (logLevel <= 2) {
            Log.w(tag, message, error);
        }
    }

    /**
     * Errors pass for any logLevel up to 3; a value of 4 or more silences every method here.
     */
    public static void error(String tag, String message) {
        if (logLevel <= 3) {
            Log.e(tag, message);
        }
    }

    public static void errorWithThrowable(String tag, String message, Throwable error) {
        if (logLevel <= 3) {
            Log.e(tag, message, error);
        }
    }
}
