package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the waiting source once every task of a batch has succeeded.
 */
public class AllSuccessListener implements OnSuccessListener<Object> {
    public final TaskCompletionSource<Void> source;

    public AllSuccessListener(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object results) {
        source.trySetResult(null);
    }
}
