/*
 * Success listener that completes the wrapped TaskCompletionSource with a null result and discards
 * the value it receives. trySetResult leaves an already completed source unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultListener2 implements OnSuccessListener {
    private final TaskCompletionSource completionSource;

    @Override
    public final void onSuccess(Object result) {
        this.completionSource.trySetResult(null);
    }

    public TaskResultListener2(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }
}
