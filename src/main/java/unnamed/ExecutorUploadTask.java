package unnamed;

import java.util.concurrent.Executor;

/**
 * A task executor by its one executor; callers (MappedObserver) run their work on {@link #executor}.
 */
public class ExecutorUploadTask implements UploadTask {
    public final Executor executor;

    public ExecutorUploadTask(Executor executor) {
        this.executor = executor;
    }
}
