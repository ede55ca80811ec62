/*
 * Each iterator() call builds a new sequence, so the block runs again from its start.
 */
package unnamed

class BlockIterable<T>(private val block: suspend SequenceScope<T>.() -> Unit) : Sequence<T> {

    override fun iterator(): Iterator<T> = sequence(block).iterator()

}
