/*
 * Completes the held TaskCompletionSource with a null result when the task fails, so waiters see
 * null instead of an exception; trySetResult leaves an already completed source unchanged.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeedPostFailureListener implements OnFailureListener {
    private final TaskCompletionSource taskSource;

    @Override
    public final void onFailure( Exception exc) {
        this.taskSource.trySetResult( null);
    }

    public FeedPostFailureListener(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }
}
