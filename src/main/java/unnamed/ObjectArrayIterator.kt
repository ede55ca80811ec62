/*
 * Walks an array from index 0 to the end; past the end, next restores index and throws
 * NoSuchElementException.
 */
package unnamed

import java.util.NoSuchElementException

class ObjectArrayIterator<T>(val array: Array<T>) : Iterator<T> {
    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
