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
