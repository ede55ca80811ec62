package unnamed;

import android.util.Log;

import java.util.Arrays;

/** Writes logged events to the system log (StringPairRunnable's deferred log call). */
public final class EventLogger {
    private EventLogger() {
    }

    /** Logs the message under the title, followed by its numeric values when there are any. */
    public static void log(String title, String message, float[] values) {
        Log.i(title, values.length == 0 ? message : message + " " + Arrays.toString(values));
    }
}
