package unnamed;

import android.util.Log;

/**
 * Writes warnings and errors to the system log.
 */
public class Logger {
    /** The shared logger. */
    public static final Logger instance = new Logger();

    public static void warn(String tag, String format, Object arg) {
        Log.w(tag, String.format(format, arg));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public void logError(String message) {
        Log.e("Logger", message);
    }
}
