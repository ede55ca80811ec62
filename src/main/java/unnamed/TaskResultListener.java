/*
 * Completes the held TaskCompletionSource with the success argument, cast to Void as its result,
 * and then calls AppLog.log().
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultListener implements OnSuccessListener {

    final private TaskCompletionSource taskSource;

    public TaskResultListener(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onSuccess(Object arg) {
        taskSource.setResult((Void) arg);
        AppLog.log();
    }
}
