package unnamed;

/**
 * Lifecycle hooks, called in the host's usual start, resume, pause, stop order.
 */
public interface LifecycleCallbacks {
    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
