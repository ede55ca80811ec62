/*
 * Orders values cast to ReaderEvent by comparing their toString text lexicographically.
 */
package unnamed

class ToStringComparator<T> : Comparator<T> {
	override fun compare(a: T, b: T): Int {
		val reader = a as ReaderEvent
		val parser = b as ReaderEvent
		return reader.toString().compareTo(parser.toString())
	}
}
