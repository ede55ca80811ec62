package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for the Play in-app review's task source: the task a review request completes.
 */
public class ReviewTaskSource<T> {
    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final Task<T> task = source.getTask();

    public boolean trySetResult(T result) {
        return source.trySetResult(result);
    }

    public boolean trySetException(Exception e) {
        return source.trySetException(e);
    }
}
