package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle hooks, called in the host's usual start, resume, pause, stop order.
 */
public interface LifecycleCallbacks {
    void onPause();

    void onResume();

    void onStart();

    void onStop();

    // What a DefaultLifecycleObserver does for an event it does not handle: nothing. Observers
    // that forward those events here call these.
    static void onCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    static void onStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    static void onResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    static void onPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    static void onStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
