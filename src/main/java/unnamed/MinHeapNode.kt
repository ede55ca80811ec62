package unnamed

/**
 * An element that a MinHeap can hold.
 */
interface MinHeapNode
