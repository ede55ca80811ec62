package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A pool of objects keyed by an int.
 */
public abstract class ObjectPool<T> {
    public final Set<T> activeItems =
            new HashSet<>();
    public final StableQueue<T> pool =
            new StableQueue<>();

    /**
     * An item taken from the pool is also dropped from activeItems, so a later recycle puts it
     * back.
     */
    public T acquire(int key) {
        // From the pool
        T recycledItem = pool.get(key);
        release(recycledItem);

        return recycledItem;
    }

    public abstract int computeKey(T item);

    /**
     * Stops tracking the given item, if any.
     */
    public final T release(T view) {
        if (view != null) {
            synchronized (this) {
                activeItems.remove(view);
            }
        }

        return view;
    }

    /**
     * HashSet.add returns false for an item already tracked, so recycling it twice adds it to the
     * pool only once.
     */
    public void recycle(T item) {
        // Only items not tracked yet are put into the pool
        boolean foundRemovedOne;
        synchronized (this) {
            foundRemovedOne = activeItems.add(item);
        }

        if (foundRemovedOne) {
            pool.put(computeKey(item), item);
        }
    }
}
