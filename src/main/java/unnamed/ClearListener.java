package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the waiting source once local data has been cleared.
 */
public class ClearListener implements OnSuccessListener<Void> {
    public final TaskCompletionSource<Void> source;

    public ClearListener(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Void result) {
        source.trySetResult(null);
    }
}
