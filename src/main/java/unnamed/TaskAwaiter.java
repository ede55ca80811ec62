package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Blocks until a {@link TaskResult} completes.
 */
public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    /** Waits for task; returns its value, or throws its error wrapped in an ExecutionException. */
    public static <T> T awaitResult(TaskResult<T> task) throws ExecutionException, InterruptedException {
        synchronized (task.lock) {
            while (!task.complete) {
                task.lock.wait();
            }
            if (task.error != null) {
                throw new ExecutionException(task.error);
            }
            return task.result;
        }
    }
}
