/*
 * Exposes a LongArray as an Iterable, creating a new LongArrayIterator on each call.
 */
package unnamed

class LongArrayIterable(private val array: LongArray) : Iterable<Long> {
	override fun iterator(): Iterator<Long> = LongArrayIterator(array)
}
