package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.CancellationException;

/**
 * Helpers for gms tasks.
 */
public final class TaskSupport {
    private TaskSupport() {
    }

    /**
     * Completes source with the outcome of the finished task: its result, its exception, or a
     * CancellationException when it was cancelled.
     */
    public static <T> void forwardResult(TaskCompletionSource<T> source, Task<T> task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            source.setException(exception != null ? exception : new CancellationException("Task was cancelled"));
        }
    }
}
