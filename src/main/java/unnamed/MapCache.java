package unnamed;

import java.util.HashMap;

/**
 * Node map that also keeps a hash index of its nodes for direct lookup by key.
 */
public class MapCache<K, V> extends NodeMap<K, V> {

    public HashMap<K, Node<K, V>> nodes = new HashMap<>();

    @Override
    public Node<K, V> getNode(K key) {
        return nodes.get(key);
    }

    @Override
    public V put(K key, V value) {
        Node<K, V> node = nodes.get(key);
        if (node != null) {
            return node.value;
        }
        nodes.put(key, addNode(key, value));
        return null;
    }

    public boolean contains(K key) {
        return nodes.containsKey(key);
    }

    @Override
    public V remove(K key) {
        V removed = super.remove(key);
        nodes.remove(key);
        return removed;
    }
}
