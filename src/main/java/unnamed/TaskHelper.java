package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * A task that moves through states, reporting a result of type ResultT at each; its listeners
 * are kept in {@link TaskListenerRegistry} objects.
 */
public abstract class TaskHelper<ResultT extends TaskHelper.ResultState> extends Task<ResultT> {
    /** Guards state and the listener registries. */
    public final Object syncObject = new Object();
    /** The current state, one bit of an int, so a registry's mask can select several states. */
    public volatile int state = 1;

    /** The result a task reports in one of its states. */
    public interface ResultState {
    }

    /** Returns a finished task whose result is an empty list. */
    public static <T> Task<java.util.List<T>> emptyTask() {
        return Tasks.forResult(new java.util.ArrayList<>());
    }

    /**
     * Runs continuation on the finished owner and completes completionSource with what it returns
     * or throws, unless the source was completed already. A cancelled token leaves it alone.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void runContinuation(TaskHelper owner, Continuation continuation,
                                       TaskCompletionSource completionSource, CancellationTokenSource cancellationSource) {
        if (cancellationSource.getToken().isCancellationRequested()) {
            return;
        }
        try {
            Object result = continuation.then(owner);
            if (!completionSource.getTask().isComplete()) {
                completionSource.setResult(result);
            }
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                completionSource.setException((Exception) e.getCause());
            } else {
                completionSource.setException(e);
            }
        } catch (Exception e) {
            completionSource.setException(e);
        }
    }
}
