/*
 * When a Task completes, this listener hands the TaskHelper, continuation, completion source and
 * cancellation source it was built with to TaskHelper.runContinuation. The completed task passed
 * to onComplete is not forwarded, so all further work depends on those four stored values.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs the continuation through {@link TaskHelper} once a {@link Task} completes.
 */
public final class TaskCompleteListener implements OnCompleteListener {

    public final TaskHelper owner;
    public final Continuation continuation;
    public final TaskCompletionSource completionSource;
    public final CancellationTokenSource cancellationSource;

    public TaskCompleteListener(TaskHelper taskHelperWrapper,
                         Continuation continuation,
                         TaskCompletionSource completionSource,
                         CancellationTokenSource cancellationSource) {
        this.owner = taskHelperWrapper;
        this.continuation = continuation;
        this.completionSource = completionSource;
        this.cancellationSource = cancellationSource;
    }

    @Override
    public void onComplete(Task task) {
        // Runs on every completion, whether the task succeeded, failed or was cancelled; the task
        // argument itself is ignored.
        TaskHelper.runContinuation(owner, continuation, completionSource, cancellationSource);
    }
}
