/*
 * Each get call returns a new single-threaded executor wrapped in ExecutorWrapper. InstanceHolder
 * keeps one shared provider, which is created when that nested class is first used.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ExecutorProvider implements ObjectFactory {
    @Override
    public Object get() {
        ExecutorWrapper executor = new ExecutorWrapper(Executors.newSingleThreadExecutor());
        Preconditions.checkNotNull(executor, "Cannot return null from a non-@Nullable @Provides method");
        return executor;
    }

    public static final class InstanceHolder {
        public static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }
}
