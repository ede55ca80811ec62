package unnamed

/**
 * A context whose work runs on one thread.
 */
abstract class ThreadBoundContext {
    abstract val threadContext: Thread

    /**
     * An element of a MinHeap: it records the heap that holds it and its slot there (-1 when out).
     */
    interface Node {
        var heap: MinHeap<*>?
        var index: Int
    }
}
