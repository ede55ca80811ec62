/*
 * Lets a wrapped sequence be iterated once.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal class OnceConsumableSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet clears the reference atomically, so even concurrent callers get at most one
        // iterator.
        val seq = sequenceRef.getAndSet(null)
        if (seq != null) return seq.iterator()
        else throw IllegalStateException("This sequence can be consumed only once.")
    }
}
