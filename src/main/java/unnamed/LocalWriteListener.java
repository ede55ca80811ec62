/*
 * Completes a pending list task with the models given at construction once a local save succeeds.
 * The save's own result is ignored, and trySetResult leaves an already completed source unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/**
 * Hands the models on once they have been saved locally.
 */
public class LocalWriteListener<T> implements OnSuccessListener<Object> {
    public final TaskCompletionSource<List<T>> source;
    public final List<T> models;

    public LocalWriteListener(TaskCompletionSource<List<T>> source, List<T> models) {
        this.source = source;
        this.models = models;
    }

    @Override
    public void onSuccess(Object result) {
        source.trySetResult(models);
    }
}
