package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Items kept under int keys, several per key; an item put first under a key is taken first.
 */
public final class StableQueue<T> {
    public final Map<Integer, ArrayDeque<T>> items = new HashMap<>();

    /** Takes out an item kept under key, or returns null when there is none. */
    public synchronized T get(int key) {
        ArrayDeque<T> queue = items.get(key);
        return queue == null ? null : queue.pollFirst();
    }

    /** Keeps item under key. */
    public synchronized void put(int key, T item) {
        ArrayDeque<T> queue = items.get(key);
        if (queue == null) {
            queue = new ArrayDeque<>();
            items.put(key, queue);
        }
        queue.addLast(item);
    }
}
