package unnamed;

import java.util.concurrent.Executor;

/**
 * The executor that runs commands on the main thread.
 */
public final class MainExecutors {
    public static final MainExecutors INSTANCE = new MainExecutors();

    public final Executor mainThread = MainThreadExecutor.INSTANCE;

    private MainExecutors() {
    }
}
