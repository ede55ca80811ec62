/*
 * Logs to Android's Log, filtered by a shared static threshold. The static methods take an
 * explicit tag and an optional throwable. Instances carry their own tag and can format messages.
 */
package unnamed;

import android.util.Log;

public class Logger2 {
    /**
     * Messages pass only when their priority is at or above this value (VERBOSE 2 up to ERROR 6).
     * At the default INFO, debug calls print nothing while info, warn and error print.
     */
    public static int level = Log.INFO;

    public static void error(String tag, String message, Throwable... throwables) {
        if (level <= Log.ERROR) {
            // Only the first throwable is attached; any further ones are ignored.
            if (throwables != null && throwables.length >= 1)
                Log.e(tag, message, throwables[0]);
            else
                Log.e(tag, message);
        }
    }

    public static void info(String tag, String message, Throwable... throwables) {
        if (level <= Log.INFO) {
            if (throwables != null && throwables.length >= 1)
                Log.i(tag, message, throwables[0]);
            else
                Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable... throwables) {
        if (level <= Log.WARN) {
            if (throwables != null && throwables.length >= 1)
                Log.w(tag, message, throwables[0]);
            else
                Log.w(tag, message);
        }
    }

    public static void debug(String tag, String message, Throwable... throwables) {
        if (level <= Log.DEBUG) {
            if (throwables != null && throwables.length >= 1)
                Log.d(tag, message, throwables[0]);
            else
                Log.d(tag, message);
        }
    }

    /** The tag an instance logs under (AppVersionCache's "PackageStateCache"). */
    public String tag;

    public Logger2() {
    }

    public Logger2(String tag) {
        this.tag = tag;
    }

    /**
     * Logs under this instance's tag at the given Android priority, with the same level rule as
     * the static methods; the arguments fill the message's format specifiers.
     */
    public void log(int priority, String message, Object... args) {
        if (level <= priority) {
            // String.format runs only when arguments are given, so a message containing a literal
            // "%" logs unchanged when called with no arguments.
            Log.println(priority, tag, args == null || args.length == 0 ? message : String.format(message, args));
        }
    }
}
