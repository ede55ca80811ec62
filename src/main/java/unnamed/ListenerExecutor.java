package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs a listener's notifications on the listener's executor, or on the main thread when it has
 * none.
 */
public final class ListenerExecutor {
    public final Executor executor;
    public final Handler mainHandler;

    public ListenerExecutor(Executor executor) {
        this.executor = executor;
        this.mainHandler = executor == null ? new Handler(Looper.getMainLooper()) : null;
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        } else {
            mainHandler.post(runnable);
        }
    }
}
