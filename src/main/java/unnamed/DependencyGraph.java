/*
 * Keeps a graph mapping each node to the list of nodes it depends on, and orders nodes so that
 * each one comes after everything it depends on. visit walks that map depth-first, writing the
 * order into the caller's list and tracking the current path in the caller's set. addNode
 * registers a node without touching any dependencies it already has.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

public final class DependencyGraph<T> {
    public final ArrayMap<T, ArrayList<T>> graph = new ArrayMap<>();
    public final ArrayList<T> sorted = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();
    public final Pool<ArrayList<T>> pool = new SimplePool<>(10);

    // Depth-first walk that appends each node after all of its dependencies.
    public final void visit(T t, ArrayList<T> arrayList, HashSet<T> hashSet) {
        int size;
        // Nodes already placed are skipped, so a node shared by several dependents is output once.
        if (arrayList.contains(t)) {
            return;
        }
        // hashSet holds the nodes on the current path, so meeting one again means the walk has
        // looped back to itself.
        if (hashSet.contains(t)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(t);
        ArrayMap<T, ArrayList<T>> arrayMap = this.graph;
        ArrayList<T> arrayList2 = arrayMap.getOrDefault(t, null);
        if (arrayList2 != null && (size = arrayList2.size()) > 0) {
            for (int i = 0; i < size; i++) {
                visit(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Leaving the path before appending lets sibling branches reach this node later without a
        // false cycle error.
        hashSet.remove(t);
        arrayList.add(t);
    }

    public void addNode(T t) {
        // A null list marks a node with no dependencies; an existing entry and its list are left
        // as they are.
        if (this.graph.indexOfKey(t) < 0) {
            this.graph.put(t, null);
        }
    }
}
