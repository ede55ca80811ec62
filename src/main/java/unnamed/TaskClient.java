package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Runs a named server function with the given data and options.
 */
public interface TaskClient {
    Task<TaskResult> execute(String name, Object data, CallOptions options);
}
