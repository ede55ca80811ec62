package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the background work handed to it on its executor.
 */
public class ExecutorUploadTask implements UploadTask {
    public final Executor executor;

    public ExecutorUploadTask(Executor executor) {
        this.executor = executor;
    }
}
