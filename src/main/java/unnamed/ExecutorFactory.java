/*
 * Builds one pool of config.poolSize threads over an unbounded queue, so tasks beyond the pool
 * size wait in the queue instead of being rejected.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Builds the app's background thread pool from its configuration.
 */
public class ExecutorFactory {
    public final ThreadPoolExecutor executor;

    public ExecutorFactory(ThreadPoolConfig config) {
        executor = new ThreadPoolExecutor(config.poolSize, config.poolSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        // Lets even core threads exit after 30 idle seconds.
        executor.allowCoreThreadTimeOut(true);
    }
}
