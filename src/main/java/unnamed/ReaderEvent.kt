package unnamed

/**
 * A value handed to a reader's callback or compared by a TypeComparator.
 */
interface ReaderEvent
