package unnamed

import java.util.NoSuchElementException

internal abstract class ReadOnlyByteIterator : Iterator<Byte> {

    // Every instance is a ByteArrayIterator; returns its next array element.
    override fun next(): Byte {
        val iterator = this as ByteArrayIterator
        try {
            return iterator.array[iterator.index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment from the failed read, so index stays at the array size.
            iterator.index--
            throw NoSuchElementException(e.message)
        }
    }
}

/**
 * Iterates over the values of a byte array, from index 0 to the end.
 */
internal class ByteArrayIterator(val array: ByteArray) : ReadOnlyByteIterator() {
    var index = 0
    override fun hasNext() = index < array.size
}
