/*
 * Function object that returns the iterator of the sequence it is given.
 */
package unnamed

object IteratorFunction : Function1<Sequence<Any?>, Iterator<Any?>> {
	override fun invoke(p1: Sequence<Any?>) = p1.iterator()
}
