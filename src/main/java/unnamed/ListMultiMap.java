/*
 * Maps each key to a list of values, appending on repeated puts. It serializes through a proxy
 * that holds only the backing HashMap.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ListMultiMap implements Serializable {
    public HashMap<Key, List<Value>> map;

    public ListMultiMap() {
        map = new HashMap<>();
    }

    public Set<Key> getKeys() {
        return map.keySet();
    }

    public List<Value> getValues(Key key) {
        return map.get(key);
    }

    public boolean hasKey(Key key) {
        return map.containsKey(key);
    }

    public ListMultiMap(HashMap<Key, List<Value>> map) {
        this.map = new HashMap<>();
        this.map.putAll(map);
    }

    /**
     * A new key stores the caller's list object itself; later puts for that key addAll into that
     * stored list, so the first caller's list changes too.
     */
    public void put(Key key, List<Value> values) {
        if (!map.containsKey(key)) {
            map.put(key, values);
        } else {
            map.get(key).addAll(values);
        }
    }

    public static class SerializationProxy implements Serializable {
        public final HashMap<Key, List<Value>> map;

        private SerializationProxy(HashMap<Key, List<Value>> map) {
            this.map = map;
        }

        private Object readResolve() {
            return new ListMultiMap(map);
        }
    }

    /**
     * Java serialization writes the proxy instead of this object, and the proxy's readResolve
     * rebuilds a ListMultiMap around a copy of the map.
     */
    private Object writeReplace() {
        return new SerializationProxy(this.map);
    }
}
