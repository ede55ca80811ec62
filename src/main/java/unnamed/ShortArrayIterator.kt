/*
 * Read-only iterator over a ShortArray; hasNext holds while index is below the array size.
 */
package unnamed

class ShortArrayIterator(val array: ShortArray) : ReadOnlyShortIterator() {
    var index = 0
    override fun hasNext() = index < array.size
}
