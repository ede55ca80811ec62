/*
 * Lazy sequence that skips the first count elements of another sequence. Each iterator does the
 * skipping on its first hasNext or next call, and chained drops merge into a single count.
 */
package unnamed

public class DropSequence<T>(val sequence: Sequence<T>, val count: Int) : Sequence<T>, DropSequenceBase<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * A negative sum means Int overflow, so the drop is nested instead; otherwise drop(2).drop(3)
     * becomes one DropSequence with count 5.
     */
    override fun drop(n: Int): Sequence<T> = (count + n).let { if (it < 0) DropSequence(this, n) else DropSequence(sequence, it) }

    override fun iterator(): Iterator<T> = DropIterator()

    private inner class DropIterator : Iterator<T> {
        private val iterator: Iterator<T> = sequence.iterator()
        private var remaining: Int = count

        private fun skipDropped() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun hasNext(): Boolean {
            skipDropped()
            return iterator.hasNext()
        }

        override fun next(): T {
            skipDropped()
            return iterator.next()
        }
    }
}
