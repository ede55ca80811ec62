/*
 * Every public method goes through write, which checks logcat's debug gate for the tag before any
 * other work. A disabled tag therefore costs only that check and never builds a stack trace.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log points. The calls carry no message; each writes its level and the calling place
 * to logcat at debug level.
 */
public final class AppLog {
    private static final String TAG = "Erudire";

    private static void write(String level) {
        if (!Log.isLoggable(TAG, Log.DEBUG)) return;
        // stack[0] is write itself and stack[1] the public method that called it, so stack[2] is
        // that method's caller. A stack of two frames or fewer logs an empty place.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String place = stack.length > 2 ? stack[2].toString() : "";
        Log.d(TAG, level + " at " + place);
    }

    public static void log() { write("log"); }

    public static void debug() { write("debug"); }

    public static void trace() { write("trace"); }

    public static void error() { write("error"); }

    public static void logError() { write("error"); }

    /**
     * The tag and message are not passed on, so this writes the same line as logError().
     */
    public static void logError(String tag, String message) { write("error"); }

    public static void reportError() { write("error"); }

    public static void report() { write("report"); }

    public static void failure() { write("failure"); }

    public static void logFailure() { write("failure"); }

    public static void logLinkError() { write("link error"); }

    public static void success() { write("success"); }

    public static void logSuccess() { write("success"); }

    public static void flush() { write("flush"); }
}
