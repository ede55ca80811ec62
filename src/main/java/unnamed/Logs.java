package unnamed;

import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.common.logging.LoggingDelegate;

import java.util.Locale;

/**
 * The image pipeline's log: the delegate that writes the lines (logcat by default), the format of
 * their messages, and plain log points.
 */
public final class Logs {
    public static LoggingDelegate delegate = FLogDefaultLoggingDelegate.getInstance();

    private Logs() {
    }

    public static String format(String template, Object... args) {
        return String.format(Locale.US, template, args);
    }

    public static void log() {
        AppLog.log();
    }
}
