/*
 * Holds a Long progression from start by step and rejects a zero or Long.MIN_VALUE step. It
 * adjusts endInclusive through i68.a and iterates with dv8.
 */
package unnamed

/**
 * A progression of values of type `Long`.
 */
open class ClassLoaders (val start: Long, endInclusive: Long, val step: Long) : Iterable<Long> {

    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // -Long.MIN_VALUE overflows to itself, and the negative-step branch below uses -step.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The last element in the progression.
     */
    val endInclusive: Long = if (step > 0L) {
        // When start is already at or past the given bound, the given value is kept unchanged.
        if (start < endInclusive) endInclusive - i68.a(endInclusive, start, step) else endInclusive
    } else {
        if (step >= 0L) throw IllegalArgumentException("Step is zero.")
        if (start > endInclusive) endInclusive + i68.a(start, endInclusive, -step) else endInclusive
    }

    override fun iterator(): Iterator<Long> = dv8(start, endInclusive, step)
}
