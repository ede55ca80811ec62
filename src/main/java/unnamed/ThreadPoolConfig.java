package unnamed;

/**
 * How many threads the app's background pool may run at once.
 */
public class ThreadPoolConfig {
    public final int poolSize;

    public ThreadPoolConfig(int poolSize) {
        this.poolSize = poolSize;
    }
}
