package unnamed

import java.util.NoSuchElementException

abstract class BooleanIterator : Iterator<Boolean> {
    override fun next(): Boolean {
        // Only boolean array iterators extend this class
        val iterator = this as BooleanArrayIterator
        try {
            return iterator.array[iterator.index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves index unchanged, then report exhaustion
            // as NoSuchElementException.
            iterator.index--
            throw NoSuchElementException(e.message)
        }
    }
}

/**
 * Iterates over the values of a boolean array, from index 0 to the end.
 */
class BooleanArrayIterator(val array: BooleanArray) : BooleanIterator() {
    var index = 0
    override fun hasNext() = index < array.size
}
