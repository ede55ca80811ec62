package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.List;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class TaskResults implements Continuation {
    public static final TaskResults INSTANCE = new TaskResults();

    private TaskResults() {
    }

    // Sorts the list result of the finished task in place and passes it on
    @Override
    public final Object then(Task task) {
        // getResult throws if the task failed. The list must be mutable, since it is sorted in
        // place.
        List result = (List) task.getResult();
        Collections.sort(result,  SlideRepositoryImpl::compareByUnixTimestamp);
        return result;
    }
}
