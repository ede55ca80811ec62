/*
 * Returns the children of a node, so a tree of N can be walked.
 */
package unnamed;

public interface ChildrenProvider<N> {
    Iterable<? extends N> getChildren(N n);
}
