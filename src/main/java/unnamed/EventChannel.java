package unnamed;

import java.util.concurrent.Executor;

/**
 * Registers listeners for the events of one type, each called on its own executor.
 */
public interface EventChannel {
    <T> void register(Class<T> type, Executor executor, EventSubscriber<? super T> listener);
}
