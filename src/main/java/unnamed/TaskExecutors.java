package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared executors of BoltTask: a pool for background work and one that runs each command at
 * once on the calling thread.
 */
public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ExecutorService background = Executors.newCachedThreadPool();
    public final Executor immediate = Runnable::run;

    private TaskExecutors() {
    }
}
