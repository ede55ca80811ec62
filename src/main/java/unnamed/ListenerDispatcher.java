/*
 * A main-thread-only, lazily created singleton that collects listeners and notifies them in one
 * batch. Adding a listener to an empty set posts dispatchRunnable to the main looper; when it
 * runs, it calls onDispatch on each registered listener and then clears the set. Listeners added
 * before that run join the same batch, and listeners removed before it are skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class ListenerDispatcher {
    @Nullable
    public static ListenerDispatcher instance;

    public final Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            checkMainThread();
            for (DispatchListener listener : (Set<DispatchListener>) (Set) listeners) {
                listener.onDispatch();
            }
            listeners.clear();
        }
    };

    public final Set<Listener> listeners = new HashSet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads calling at the same time cannot each create an instance.
     */
    @NonNull
    public synchronized static ListenerDispatcher getInstance() {
        if (instance == null) {
            instance = new ListenerDispatcher();
        }

        return instance;
    }

    public void addListener(@NonNull Listener listener) {
        checkMainThread();
        // A duplicate add returns here, so it never posts a second dispatch.
        if (!listeners.add(listener)) {
            return;
        }
        // Only the add that makes the set non-empty posts the runnable. Later adds rely on that
        // pending post.
        if (listeners.size() == 1) {
            mainHandler.post(dispatchRunnable);
        }
    }

    public void removeListener(@NonNull Listener listener) {
        checkMainThread();
        listeners.remove(listener);
    }

    public static void checkMainThread() {
        // Passes the main-thread comparison to AppUtils.checkState, so calls made from other
        // threads are rejected there.
        AppUtils.checkState(Looper.getMainLooper().getThread() == Thread.currentThread());
    }

    public interface Listener {
    }
}
