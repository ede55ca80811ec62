/*
 * On success, completes the given TaskCompletionSource with the list captured at construction,
 * ignoring the list the task delivered.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class TrySetResultListener implements OnSuccessListener<List> {
    private final TaskCompletionSource completionSource;
    private final List items;

    @Override
    public final void onSuccess(List list) {
        // trySetResult does nothing if the source is already complete, so an earlier result or
        // failure is kept.
        this.completionSource.trySetResult(this.items);
    }

    public TrySetResultListener(TaskCompletionSource completionSource, List items) {
        this.completionSource = completionSource;
        this.items = items;
    }
}
