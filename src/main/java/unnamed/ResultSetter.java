package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task source (with no value) when the task it listens to succeeds.
 */
public class ResultSetter implements OnSuccessListener<Object> {
    public final TaskCompletionSource<Void> source;

    public ResultSetter(TaskCompletionSource<Void> source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        source.trySetResult(null);
    }
}
