/*
 * Stateless continuation shared through INSTANCE; it ignores the finished task and returns
 * StringUtils2.emptyListTask().
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class EmptyTaskContinuation implements Continuation {
    public static final Continuation INSTANCE = new EmptyTaskContinuation();

    @Override
    public final Object then(Task task) throws Exception {
        return StringUtils2.emptyListTask();
    }
}
