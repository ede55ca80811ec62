package unnamed;

import java.util.Comparator;

/**
 * A node of a persistent left-leaning red-black tree: inserting or removing returns a new tree
 * and leaves this one as it was. {@link EmptyTreeNode#EMPTY} is the empty tree.
 */
public interface TreeNode<K, V> {
    /** The color of a node. */
    enum Color {
        RED,
        BLACK
    }

    /** A copy of this node with the given parts; a null part keeps this node's own. */
    TreeNode<K, V> create(K key, V value, Color color, TreeNode<K, V> left, TreeNode<K, V> right);

    TreeNode<K, V> insert(K key, V value, Comparator<K> comparator);

    TreeNode<K, V> remove(K key, Comparator<K> comparator);

    boolean isEmpty();

    boolean isRed();

    K getKey();

    V getValue();

    TreeNode<K, V> getLeft();

    TreeNode<K, V> getRight();

    TreeNode<K, V> getMin();

    TreeNode<K, V> getMax();

    int size();
}
