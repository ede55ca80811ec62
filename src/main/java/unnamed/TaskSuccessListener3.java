/*
 * Completes a Play services task source with no value when another task succeeds.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final  class TaskSuccessListener3 implements OnSuccessListener<TaskResult> {

    private final TaskCompletionSource<Void> taskSource;

    public TaskSuccessListener3(TaskCompletionSource<Void> taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onSuccess(TaskResult taskResult) {
        // Ignores the result; trySetResult leaves an already completed source unchanged instead of
        // throwing.
        taskSource.trySetResult(null);
    }
}
