/*
 * Completes a gms TaskCompletionSource with a null result once a task succeeds, dropping the
 * success value.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskSuccessListener implements OnSuccessListener {
    private final TaskCompletionSource taskSource;

    @Override
    public final void onSuccess(Object result) {
        // trySetResult ignores a source that is already complete instead of throwing.
        this.taskSource.trySetResult(null);
    }

    public TaskSuccessListener(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
