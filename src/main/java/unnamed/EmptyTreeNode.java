/*
 * Stands for an empty subtree of TreeNode. It holds no key or value, has size 0, is not red and
 * reports itself empty.
 */
package unnamed;

import java.util.Comparator;

public class EmptyTreeNode<K, V> implements TreeNode<K, V> {

    @SuppressWarnings("rawtypes")
    public static final EmptyTreeNode EMPTY = new EmptyTreeNode<>();

    @Override
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        // Inserting into an empty subtree gives a new ValueNode holding the pair, and the
        // comparator goes unused.
        return new ValueNode<>(key, value);
    }

    @Override
    public TreeNode<K, V> getMax() {
        // The min, max, left, right, create and remove methods all return this node, so callers
        // can walk or rebuild past a leaf without null checks.
        return this;
    }


    @Override
    public TreeNode<K, V> create(K key, V value, TreeNode.Color color,
                                 TreeNode<K, V> left, TreeNode<K, V> right) {
        return this;
    }

    @Override
    public TreeNode<K, V> remove(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public TreeNode<K, V> getLeft() {
        return this;
    }

    @Override
    public TreeNode<K, V> getRight() {
        return this;
    }

    @Override
    public TreeNode<K, V> getMin() {
        return this;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        return 0;
    }
}
