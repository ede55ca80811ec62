/*
 * Holds a registry, a value and a result state, and when executed passes the value and state to
 * the registry notifier's onNotify.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final TaskHelper.ResultState callback;
    public final TaskListenerRegistry target;
    public final Object value;

    public DispatchRunnable(TaskListenerRegistry registry, Object object, TaskHelper.ResultState listenerCallback) {
        this.target = registry;
        this.value = object;
        this.callback = listenerCallback;
    }

    @Override
    public final void run() {
        TaskListenerRegistry registry = this.target;
        Object obj = this.value;
        TaskHelper.ResultState listenerCallback = this.callback;
        registry.notifier.onNotify(obj, listenerCallback);
    }
}
