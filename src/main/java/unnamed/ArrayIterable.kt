/*
 * Exposes an array as a lazy Sequence that yields its elements in order.
 */
package unnamed

class ArrayIterable(@JvmField val array: Array<out Any?>) : Sequence<Any?> {
	override operator fun iterator(): Iterator<Any?> = array.iterator()
}
