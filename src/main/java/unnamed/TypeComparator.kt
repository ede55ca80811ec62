package unnamed

/**
 * Decides whether two types are equal.
 */
interface TypeComparator {
    fun equalTypes(a: ReaderEvent, b: ReaderEvent): Boolean
}
