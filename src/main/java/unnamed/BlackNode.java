/*
 * Black node of a red-black tree; copyWith builds a new black node from this one, and size is
 * computed from the children on first request and then cached.
 */
package unnamed;

public class BlackNode<K, V> extends AbstractTreeNode<K, V>
{
    // Lazily computed subtree size; -1 until first requested
    public int cachedSize = -1;
    
    public BlackNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        super(key, value, left, right);
    }
    
    @Override
    public AbstractTreeNode<K, V> copyWith(K mainKey, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        // A null argument keeps this node's own field, so copyWith cannot set a key, value or
        // child to null.
        if (mainKey == null) mainKey = this.key;
        if (value == null) value = this.value;
        if (left == null) left = this.left;
        if (right == null) right = this.right;
        return new BlackNode<K, V>(mainKey, value, left, right);
    }
    
    @Override
    public TreeNode.Color color() {
        return TreeNode.Color.BLACK;
    }
    
    @Override
    public int size() {
        if (cachedSize == -1) {
            cachedSize = left.size() + 1 + right.size();
        }
        return cachedSize;
    }
    
    @Override
    public void setLeft(TreeNode<K, V> left) {
        // Once size has been cached, the left child is frozen, so the stored count cannot go stale
        // through setLeft.
        if (cachedSize != -1) {
            throw new IllegalStateException("Can't set left after using size");
        }
        super.setLeft(left);
    }
    
    @Override
    public boolean isRed() {
        return false;
    }
}
