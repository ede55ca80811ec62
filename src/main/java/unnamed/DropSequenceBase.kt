package unnamed

/**
 * A sequence that can drop its first elements without wrapping itself again.
 */
interface DropSequenceBase<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
