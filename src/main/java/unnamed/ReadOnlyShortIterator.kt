package unnamed

import java.util.NoSuchElementException

abstract class ReadOnlyShortIterator : Iterator<Short> {
	override fun next(): Short {
		// Only ShortArrayIterator subclasses work here. Any other subclass fails this cast.
		val iterator = this as ShortArrayIterator
		try {
			return iterator.array[iterator.index++]
		} catch (e: ArrayIndexOutOfBoundsException) {
			// Undoes the increment, so a failed call leaves the index where it was.
			iterator.index--
			throw NoSuchElementException(e.message)
		}
	}
}
