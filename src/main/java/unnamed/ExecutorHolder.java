package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds the app's shared thread pool, made on first use; {@link #DIRECT_EXECUTOR} runs each task
 * at once on the calling thread.
 */
public final class ExecutorHolder {
    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    public static ExecutorHolder instance;

    public ThreadPoolExecutor executor;
}
