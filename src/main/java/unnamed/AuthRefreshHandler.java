package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.common.logging.Logger;

/**
 * Refreshes an app's access token on a background thread. After a network failure the refresh is
 * rescheduled with a back-off (in seconds) that {@link RefreshFailureListener} doubles.
 */
public final class AuthRefreshHandler {
    public static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");

    /** The current back-off in seconds; -1 until a refresh has failed. */
    public long backoffSeconds = -1;
    /** When the next refresh is due, in milliseconds since the epoch. */
    public volatile long nextRefreshTime;
    public final HandlerThread handlerThread;
    public final Handler handler;
    public final Runnable refreshRunnable;

    public AuthRefreshHandler(String appName) {
        handlerThread = new HandlerThread("TokenRefresher", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        refreshRunnable = new TokenRefreshTask(this, appName);
    }
}
