package unnamed;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * An immutable map kept in key order: put and remove leave this map as it is and return the
 * changed map.
 */
public abstract class ImageCache<K, V> implements Iterable<Map.Entry<K, V>> {
    public abstract V get(K key);

    /** The entries from key on (key included when present), in key order. */
    public abstract Iterator<Map.Entry<K, V>> tailIterator(K key);

    public abstract K lastKey();

    public abstract K firstKey();

    /** The position of key in key order, or -1 when it is absent. */
    public abstract int indexOf(K key);

    public abstract boolean isEmpty();

    @Override
    public abstract Iterator<Map.Entry<K, V>> iterator();

    public abstract ImageCache<K, V> remove(K key);

    public abstract int size();

    public abstract Comparator<K> comparator();

    public abstract boolean containsKey(K key);

    public abstract ImageCache<K, V> put(K key, V value);

    /** Builds maps from other collections. */
    public static class Builder {
        /** Turns a key of the map being built into the key it has in the source map. */
        public interface KeyTranslator<C, D> {
            D translate(C key);
        }
    }
}
