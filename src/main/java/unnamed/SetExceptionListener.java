package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Fails the given task with the failure it is told about (once; later calls are ignored).
 */
public class SetExceptionListener implements OnFailureListener {
    public final TaskCompletionSource<?> source;

    public SetExceptionListener(TaskCompletionSource<?> source) {
        this.source = source;
    }

    @Override
    public void onFailure(Exception e) {
        source.trySetException(e);
    }
}
