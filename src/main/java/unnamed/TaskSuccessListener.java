package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the source once all the tasks it waited for have succeeded.
 */
public final class TaskSuccessListener implements OnSuccessListener<Object> {
    private final TaskCompletionSource source;

    public TaskSuccessListener(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void onSuccess(Object results) {
        source.trySetResult(null);
    }
}
