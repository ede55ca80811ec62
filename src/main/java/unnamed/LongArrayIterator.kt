/*
 * Iterates a long array from index 0 upward without boxing.
 */
package unnamed

import java.util.NoSuchElementException

internal class LongArrayIterator(val array: LongArray) : LongIterator() {
    var index = 0
    override fun hasNext(): Boolean = index < array.size

    override fun nextLong(): Long {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at size and hasNext stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
