/*
 * Keeps one key-value entry of a left-leaning red-black tree and does insertion and removal by
 * building replacement nodes on the path from this node down, returning the subtree's new root.
 * insert and remove recurse by comparator, and each level calls fixUp on the way back, which
 * restores the shape with rotateLeft, rotateRight and colorFlip. Removal first pushes a red link
 * down with moveRedLeft or moveRedRight. The subclass gives the color, and create picks ValueNode
 * for red and BlackNode for black.
 */
package unnamed;

import java.util.Comparator;

/**
 * A node that holds a key and a value. Subclasses tell its color and how to copy it; the
 * insertion, removal and rebalancing of the left-leaning red-black tree are done here.
 */
public abstract class AbstractTreeNode<K, V> implements TreeNode<K, V> {
    public final K key;
    public final V value;
    public TreeNode<K, V> left;
    public final TreeNode<K, V> right;

    @SuppressWarnings("unchecked")
    public AbstractTreeNode(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right) {
        this.key = key;
        this.value = value;
        // Null children become the shared EMPTY node, so the rest of the class can call isRed,
        // isEmpty and getLeft on a child without null checks.
        this.left = left == null ? EmptyTreeNode.EMPTY : left;
        this.right = right == null ? EmptyTreeNode.EMPTY : right;
    }

    public abstract TreeNode.Color color();

    public abstract AbstractTreeNode<K, V> copyWith(K key, V value, TreeNode<K, V> left, TreeNode<K, V> right);

    private static TreeNode.Color oppositeColor(TreeNode<?, ?> node) {
        return node.isRed() ? TreeNode.Color.BLACK : TreeNode.Color.RED;
    }

    @Override
    public TreeNode<K, V> getLeft() {
        return left;
    }

    @Override
    public TreeNode<K, V> getRight() {
        return right;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void setLeft(TreeNode<K, V> left) {
        this.left = left;
    }

    @Override
    public AbstractTreeNode<K, V> create(K key, V value, TreeNode.Color color, TreeNode<K, V> left, TreeNode<K, V> right) {
        // Each null argument keeps this node's own part, so create(null, null, RED, null, null) is
        // a red node with the same key, value and children.
        K newKey = key == null ? this.key : key;
        V newValue = value == null ? this.value : value;
        TreeNode<K, V> newLeft = left == null ? this.left : left;
        TreeNode<K, V> newRight = right == null ? this.right : right;
        if (color == TreeNode.Color.RED) {
            return new ValueNode<>(newKey, newValue, newLeft, newRight);
        }
        return new BlackNode<>(newKey, newValue, newLeft, newRight);
    }

    @Override
    public TreeNode<K, V> insert(K key, V value, Comparator<K> comparator) {
        int compare = comparator.compare(key, this.key);
        AbstractTreeNode<K, V> node;
        if (compare < 0) {
            node = copyWith(null, null, left.insert(key, value, comparator), null);
        } else if (compare == 0) {
            node = copyWith(key, value, null, null);
        } else {
            node = copyWith(null, null, null, right.insert(key, value, comparator));
        }
        // fixUp runs at every level on the way back up, so what the insert changed below is
        // repaired before the parent sees it.
        return node.fixUp();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TreeNode<K, V> remove(K key, Comparator<K> comparator) {
        AbstractTreeNode<K, V> node = this;
        if (comparator.compare(key, node.key) < 0) {
            // Before going left, makes sure the left child or its left child is red, so the node
            // reached at the bottom can be removed without leaving a black gap.
            if (!node.left.isEmpty() && !node.left.isRed() && !node.left.getLeft().isRed()) {
                node = node.moveRedLeft();
            }
            node = node.copyWith(null, null, node.left.remove(key, comparator), null);
        } else {
            // Turning a red left link to the right lets the same red-pushing step be used on the
            // right side.
            if (node.left.isRed()) {
                node = node.rotateRight();
            }
            if (!node.right.isEmpty() && !node.right.isRed() && !node.right.getLeft().isRed()) {
                node = node.moveRedRight();
            }
            if (comparator.compare(key, node.key) == 0) {
                // A match with no right subtree is a bottom node, so it is replaced by EMPTY.
                if (node.right.isEmpty()) {
                    return EmptyTreeNode.EMPTY;
                }
                // Otherwise the match takes the key and value of its in-order successor, the
                // smallest node on its right, and that successor is cut out of the right subtree.
                TreeNode<K, V> smallest = node.right.getMin();
                node = node.copyWith(smallest.getKey(), smallest.getValue(), null,
                        ((AbstractTreeNode<K, V>) node.right).removeMin());
            }
            node = node.copyWith(null, null, null, node.right.remove(key, comparator));
        }
        return node.fixUp();
    }

    @Override
    public TreeNode<K, V> getMin() {
        return left.isEmpty() ? this : left.getMin();
    }

    @Override
    public TreeNode<K, V> getMax() {
        return right.isEmpty() ? this : right.getMax();
    }

    @SuppressWarnings("unchecked")
    private TreeNode<K, V> removeMin() {
        if (left.isEmpty()) {
            return EmptyTreeNode.EMPTY;
        }
        AbstractTreeNode<K, V> node = this;
        // The same step as in remove: the left path is given a red link before descending.
        if (!node.left.isRed() && !node.left.getLeft().isRed()) {
            node = node.moveRedLeft();
        }
        node = node.copyWith(null, null, ((AbstractTreeNode<K, V>) node.left).removeMin(), null);
        return node.fixUp();
    }

    private AbstractTreeNode<K, V> moveRedLeft() {
        // The flip lends red to both children; if the right child's left child is red, a right
        // rotation of the right child, a left rotation here and a second flip move that red over
        // to the left side.
        AbstractTreeNode<K, V> node = colorFlip();
        if (node.right.getLeft().isRed()) {
            node = node.copyWith(null, null, null, ((AbstractTreeNode<K, V>) node.right).rotateRight());
            node = node.rotateLeft();
            node = node.colorFlip();
        }
        return node;
    }

    private AbstractTreeNode<K, V> moveRedRight() {
        AbstractTreeNode<K, V> node = colorFlip();
        if (node.left.getLeft().isRed()) {
            node = node.rotateRight();
            node = node.colorFlip();
        }
        return node;
    }

    private AbstractTreeNode<K, V> fixUp() {
        AbstractTreeNode<K, V> node = this;
        // Three repairs in a fixed order: a lone red right link turns left, two reds in a row on
        // the left turn right, and two red children flip up. Each rotation can create the case the
        // next check handles. Example: a black node with red children on both sides becomes red
        // with two black children.
        if (node.right.isRed() && !node.left.isRed()) {
            node = node.rotateLeft();
        }
        if (node.left.isRed() && node.left.getLeft().isRed()) {
            node = node.rotateRight();
        }
        if (node.left.isRed() && node.right.isRed()) {
            node = node.colorFlip();
        }
        return node;
    }

    private AbstractTreeNode<K, V> rotateLeft() {
        // The right child becomes the new top with this node's color, and this node becomes its
        // red left child, taking over the right child's left subtree as its own right.
        AbstractTreeNode<K, V> newLeft = create(null, null, TreeNode.Color.RED, null, right.getLeft());
        return (AbstractTreeNode<K, V>) right.create(null, null, color(), newLeft, null);
    }

    private AbstractTreeNode<K, V> rotateRight() {
        // The mirror of rotateLeft: the left child moves up with this node's color, and this node
        // becomes its red right child holding the left child's right subtree.
        AbstractTreeNode<K, V> newRight = create(null, null, TreeNode.Color.RED, left.getRight(), null);
        return (AbstractTreeNode<K, V>) left.create(null, null, color(), null, newRight);
    }

    private AbstractTreeNode<K, V> colorFlip() {
        // Inverts the colors of this node and both children at once, which moves a red link up to
        // the parent or down to the children.
        TreeNode<K, V> newLeft = left.create(null, null, oppositeColor(left), null, null);
        TreeNode<K, V> newRight = right.create(null, null, oppositeColor(right), null, null);
        return create(null, null, oppositeColor(this), newLeft, newRight);
    }
}
