/*
 * Used as a Continuation on a Task: when the task finishes, then passes it with the stored
 * TaskCompletionSource to TaskSupport.forwardResult and returns null.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Helper class to forward task completion states to a TaskCompletionSource. */
public final class TaskCompletionForwarder implements Continuation {

    private final TaskCompletionSource completionSource;

    public TaskCompletionForwarder(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // The continuation's own result is always null, so the outcome reaches callers only
        // through completionSource.
        TaskSupport.forwardResult(completionSource, task);
        return null;
    }
}
