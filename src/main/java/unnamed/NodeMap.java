/*
 * Doubly linked chain used as a map. getNode scans from start and compares keys with equals,
 * addNode appends at end, put adds only keys not yet present, and remove unlinks a node while
 * keeping start and end correct.
 */
package unnamed;

/** Map kept as a chain of key/value nodes in insertion order; lookups walk the chain. */
public class NodeMap<K, V> {

    public Node<K, V> start;
    public Node<K, V> end;

    public Node<K, V> getNode(K key) {
        Node<K, V> node = start;
        // The scan is linear. Stored keys must be non-null, because equals is called on each of
        // them.
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    public Node<K, V> addNode(K key, V value) {
        Node<K, V> node = new Node<>(key, value);
        if (end == null) {
            start = node;
        } else {
            end.next = node;
            node.previous = end;
        }
        end = node;
        return node;
    }

    public V put(K key, V value) {
        Node<K, V> node = getNode(key);
        if (node != null) {
            // An existing key keeps its value: the stored value is returned and the new one is
            // dropped.
            return node.value;
        }
        addNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> node = getNode(key);
        if (node == null) {
            return null;
        }
        if (node.previous != null) {
            node.previous.next = node.next;
        } else {
            start = node.next;
        }
        if (node.next != null) {
            node.next.previous = node.previous;
        } else {
            end = node.previous;
        }
        // Clearing the node's links stops it from holding on to the rest of the chain.
        node.next = null;
        node.previous = null;
        return node.value;
    }

    public static class Node<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> previous;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
