package unnamed;

import android.util.Log;

/**
 * FrescoLog's sink: writes each line to logcat under its tag, dropping lines below
 * {@link #minimumLevel} (an android.util.Log priority).
 */
public class LogcatSink implements LogSink {
    public static final LogcatSink DEFAULT = new LogcatSink();

    public int minimumLevel = Log.WARN;

    public boolean isLoggable(int level) {
        return minimumLevel <= level;
    }

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    /** The throwable's stack trace follows the message on the next lines. */
    public void log(int priority, String tag, String msg, Throwable throwable) {
        Log.println(priority, tag, msg + '\n' + Log.getStackTraceString(throwable));
    }
}
