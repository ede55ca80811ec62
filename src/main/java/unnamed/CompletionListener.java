/*
 * Success listener that completes a TaskCompletionSource with null and drops the result;
 * trySetResult leaves an already completed source as it is instead of throwing.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CompletionListener implements OnSuccessListener {
    private final TaskCompletionSource source;

    public CompletionListener(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        this.source.trySetResult(null);
    }
}
