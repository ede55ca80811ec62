/*
 * Cancels a scheduled timeout once the watched Task completes, whether it succeeded or failed;
 * passing false lets a timeout that is already running finish instead of being interrupted.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class CancelTimeoutListener implements OnCompleteListener {
    public final ScheduledFuture timeoutTask;

    public CancelTimeoutListener(ScheduledFuture timeout) {
        this.timeoutTask = timeout;
    }

    @Override
    public final void onComplete(Task future) {
        this.timeoutTask.cancel(false);
    }
}
