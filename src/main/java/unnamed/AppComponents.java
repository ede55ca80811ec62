/*
 * Abstract container contract: subclasses run named tasks with or without a result, expose a
 * registry, cache, store, index and delegate, look up components by key, report whether active and
 * shut down.
 */
package unnamed;

public abstract class AppComponents {
    public abstract <T> T runTask(String name, ResultTask<T> task);

    public abstract KeyedComponent getComponent(ComponentKey key);

    public abstract ComponentDelegate getDelegate();

    public abstract void runTask(String name, Runnable task);

    public abstract ComponentRegistry getRegistry();

    public abstract ComponentCache getCache();

    public abstract ComponentStore getStore();

    public abstract ComponentIndex getIndex();

    public abstract boolean isActive();

    public abstract void shutdown();
}
