/*
 * A tree node whose color is fixed at red. Its size counts this node and both subtrees, and
 * copyWith builds a new red node.
 */
package unnamed;

/**
 * A red node of the tree; a node that {@link EmptyTreeNode} inserts starts red.
 */
public class ValueNode<K, V> extends AbstractTreeNode<K, V> {
    public ValueNode(K key, V value) {
        super(key, value, null, null);
    }

    public ValueNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public TreeNode.Color color() {
        return TreeNode.Color.RED;
    }

    @Override
    public boolean isRed() {
        return true;
    }

    @Override
    public int size() {
        return left.size() + 1 + right.size();
    }

    @Override
    public AbstractTreeNode<K, V> copyWith(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        // A null argument keeps this node's own field, so copyWith(null, v, null, null) swaps only
        // the value. The copy is a new red node whatever this node's children are.
        return new ValueNode<>(key == null ? this.key : key, value == null ? this.value : value,
                left == null ? this.left : left, right == null ? this.right : right);
    }
}
