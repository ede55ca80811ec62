package unnamed;

import android.os.SystemClock;

/**
 * Marks the start of the app's session (process start).
 */
public final class Tracker {
    public static long sessionStartUptime;

    public static void start() {
        sessionStartUptime = SystemClock.elapsedRealtime();
    }
}
