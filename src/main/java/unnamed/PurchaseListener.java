/*
 * On success, completes the held source with a null list; the success result itself is not read.
 */
package unnamed;

import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Completes the waiting source once the formatted purchase history has been saved.
 */
public class PurchaseListener implements OnSuccessListener<Object> {
    public final TaskCompletionSource<List<EcoinsHistory>> source;

    public PurchaseListener(TaskCompletionSource<List<EcoinsHistory>> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        // trySetResult, unlike setResult, returns false instead of throwing when the source has
        // already completed.
        source.trySetResult(null);
    }
}
