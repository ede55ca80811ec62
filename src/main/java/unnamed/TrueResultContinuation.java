/*
 * Success continuation that ignores its Void input and returns an already completed task holding
 * true.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TrueResultContinuation implements SuccessContinuation<Void, Boolean> {
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task<Boolean> then(Void result) throws Exception {
        // Tasks.forResult gives a task that is already complete, so later continuations run
        // without waiting.
        return Tasks.forResult(true);
    }

    public TrueResultContinuation(ContinuationOwner owner) {
    }
}
