/*
 * Binary min-heap kept in a growable array, where each node also stores its own slot index and
 * owning heap through ThreadBoundContext.Node. add appends a node and sifts it up, and removeAt
 * fills the gap with the last element and then sifts it up or down, so a node can be removed
 * straight from its stored index. poll, peek and remove lock the heap, but add, removeAt and the
 * sift helpers take no lock of their own.
 */
package unnamed

import java.util.Arrays

class MinHeap<T> where T : MinHeapNode, T : Comparable<T> {

    /**
     * Allocated with 4 slots on the first add; slots at _size and above are null.
     */
    var items: Array<T?>? = null

    @Volatile
    var _size = 0

    // Appends the node and restores the heap order with siftUp
    fun add(node: T) {
        val item = node as ThreadBoundContext.Node
        // With assertions on, a node that already belongs to a heap is rejected, since its stored
        // index would be overwritten.
        if (DebugSettings.ASSERTIONS_ENABLED && item.heap != null) {
            throw AssertionError()
        }
        item.heap = this
        var array = items
        if (array == null) {
            array = arrayOfNulls<MinHeapNode>(4) as Array<T?>
            items = array
        } else if (_size >= array.size) {
            // Doubles capacity when full, so 4 slots grow to 8 on the fifth add.
            array = Arrays.copyOf(array, _size * 2)
            items = array
        }
        val i = _size++
        array!![i] = node

        item.index = i

        siftUp(i)
    }

    //the invariant that each parent should be smaller than child is maintained
    fun siftUp(removedIndex: Int) {
        var currentNode = removedIndex
        while (currentNode > 0) {
            val array = items!!
            // Slot i has its parent at (i-1)/2, so slots 1 and 2 both have parent 0.
            val parent = (currentNode - 1) / 2
            if (array[parent]!!.compareTo(array[currentNode]!!) <= 0) break
            swap(currentNode, parent)
            currentNode = parent
        }
    }

    fun poll(): T? {
        synchronized(this) { return if (_size > 0) removeAt(0) else null }
    }

    fun peek(): T? {
        synchronized(this) { return peekRoot() }
    }

    fun remove(node: T): Boolean {
        synchronized(this) {
            val item = node as ThreadBoundContext.Node
            if (item.heap == null) return false
            val index = item.index
            if (DebugSettings.ASSERTIONS_ENABLED && index < 0) throw AssertionError()
            removeAt(index)
            return true
        }
    }

    fun removeAt(removedIndex: Int): T {
        var index = removedIndex
        if (DebugSettings.ASSERTIONS_ENABLED && _size <= 0) throw AssertionError()
        val array = items!!
        // The size drops first, so currentSize is the index of the last element, which is swapped
        // into the gap.
        val currentSize = --_size
        if (index < currentSize) {
            swap(index, currentSize)
            val parentToCheck = (index - 1) / 2
            var done = false
            // A moved element smaller than its parent can only move up. For example, removing
            // index 3 at size 6 puts the element from slot 5 there and compares it with slot 1.
            if (index > 0) {
                if (array[index]!!.compareTo(array[parentToCheck]!!) < 0) {
                    swap(index, parentToCheck)
                    siftUp(parentToCheck)
                    done = true
                }
            }
            if (!done){
                //mirror of siftUp
                //swaps the item with its smaller child while the item is larger
                while (true){
                    // Slot i has its children at 2i+1 and 2i+2, and the loop stops once no child
                    // lies below _size.
                    var smallestChildIndex=2*index+1
                    if(smallestChildIndex>=_size){
                        break
                    }
                    val rightBrother=smallestChildIndex+1
                    if(rightBrother<_size && array[rightBrother]!!<array[smallestChildIndex]!!){
                        smallestChildIndex=rightBrother
                    }
                    if(array[index]!! > array[smallestChildIndex]!!){
                        swap(index,smallestChildIndex)
                        index=smallestChildIndex
                    }else{
                        break
                    }
                }
            }
        }
        val removed = array[currentSize]!!
        val rn = removed as ThreadBoundContext.Node
        if (DebugSettings.ASSERTIONS_ENABLED && rn.heap != this) throw AssertionError()
        // Clearing heap and index makes a later remove of this node return false.
        rn.heap = null
        rn.index = -1
        array[currentSize] = null

        return removed
    }

    /**
     * Null when empty, because removeAt clears every vacated slot, including slot 0.
     */
    fun peekRoot() = if (items != null) items!![0] else null

    /**
     * Both nodes get their new indexes, so remove can still find them.
     */
    fun swap(a: Int, b: Int) {
        val array = items!!
        val t1 = array[b]!!
        val t2 = array[a]!!
        array[a] = t1
        array[b] = t2
        (t1 as ThreadBoundContext.Node).index = a
        (t2 as ThreadBoundContext.Node).index = b
    }

}
