package unnamed;

/**
 * The result of an asynchronous task: once complete, its value or the error it failed with.
 */
public class TaskResult<T> {
    public final Object lock = new Object();
    public boolean complete;
    public T result;
    public Exception error;

    /** Completes the task with its value, or with error when error is not null, and wakes its waiters. */
    public void complete(T result, Exception error) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = result;
            this.error = error;
            lock.notifyAll();
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }
}
