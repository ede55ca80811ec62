/*
 * On success, completes the wrapped TaskCompletionSource with null and discards the list;
 * setResult is used rather than trySetResult, so this throws if the source is already complete.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class SetResultOnSuccessListener implements OnSuccessListener<List<Object>> {
    private final TaskCompletionSource completionSource;

    public SetResultOnSuccessListener(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onSuccess(List<Object> list) {
        this.completionSource.setResult(null);
    }
}
