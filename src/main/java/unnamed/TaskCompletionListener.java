/*
 * Adapts task completion to TaskCallbacks.handleCompletion: it keeps the target, dispatcher, store
 * and listener given at construction and passes them, with the finished task, on each onCompleted
 * call, adding no logic of its own.
 */
package unnamed;

public final class TaskCompletionListener implements TaskDispatcher.CompletionListener {
    public final TaskTarget target;
    public final TaskDispatcher dispatcher;
    public final TaskStore store;
    public final TaskListener listener;

    public TaskCompletionListener(TaskTarget target, TaskDispatcher dispatcher, TaskStore store, TaskListener listener) {
        this.target = target;
        this.dispatcher = dispatcher;
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void onCompleted(DispatchedTask task) {
        TaskCallbacks.handleCompletion(target, dispatcher, task, store, listener);
    }
}
