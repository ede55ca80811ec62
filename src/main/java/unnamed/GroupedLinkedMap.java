/*
 * Pools values in groups by key, keeping the groups in a circular doubly linked list around a
 * sentinel head so that the least recently requested group is drained first. put appends a new
 * group at the tail; get moves its group to the front and pops that group's newest value;
 * removeLast drains from the tail, unlinking and forgetting groups that are empty. The map and the
 * list always hold the same entries, and keys are recycled once the map no longer needs them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Recyclable, V> {
    /**
     * Sentinel with a null key; head.prev is the tail, and head.next == head means the list is
     * empty.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>();
    public final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

    public void put(K key, V value) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);

        if (entry == null) {
            entry = new LinkedEntry<>(key);
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            // The map keeps the key it stored first, so the equal key just passed in is recycled.
            key.recycle();
        }

        entry.add(value);
    }

    public V get(K key) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);
        // A miss still creates and links an empty group, so get returns null, but a later put for
        // this key lands in that group.
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            keyToEntry.put(key, entry);
        } else {
            key.recycle();
        }

        makeHead(entry);

        return entry.removeLast();
    }

    private void makeHead(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;

        updateEntry(entry);
    }

    private void makeTail(LinkedEntry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;

        updateEntry(entry);
    }

    public V removeLast() {
        LinkedEntry<K, V> last = head.prev;

        // Example: the tail group C is empty and the group before it, B, holds [b1, b2]; C is
        // unlinked, dropped from the map and its key recycled, then b2 is returned.
        while (!last.equals(head)) {
            V removed = last.removeLast();
            if (removed != null) {
                return removed;
            }

            removeEntry(last);
            keyToEntry.remove(last.key);

            ((Recyclable) last.key).recycle();
            last = last.prev;
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;

        for (LinkedEntry<K, V> current = head.next; !current.equals(head); current = current.next) {
            hadAtLeastOneItem = true;
            builder.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }

        if (hadAtLeastOneItem) {
            builder.delete(builder.length() - 2, builder.length());
        }

        return builder.append(" )").toString();
    }

    public static <K, V> void updateEntry(LinkedEntry<K, V> entry) {
        entry.prev.next = entry;
        entry.next.prev = entry;
    }

    private static <K, V> void removeEntry(LinkedEntry<K, V> entry) {
        entry.next.prev = entry.prev;
        entry.prev.next = entry.next;
    }

    public static class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        public List<V> values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K key) {
            this.next = this;
            this.prev = this;
            this.key = key;
        }

        public V removeLast() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }
    }

}
