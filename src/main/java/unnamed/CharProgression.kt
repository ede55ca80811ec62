package unnamed

/**
 * A progression of chars from [first] to [last] by [step]; [last] is the last char actually
 * reached, so 'a'..'f' by 2 ends at 'e'.
 */
open class CharProgression(start: Char, endInclusive: Char, val step: Int) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: Char = start

    val last: Char = lastElement(start.code, endInclusive.code, step).toChar()

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): CharIterator = CharRangeIterator(first, last, step)

    private fun lastElement(start: Int, end: Int, step: Int): Int = when {
        step > 0 -> if (start >= end) end else end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step)
        else -> if (start <= end) end else end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step)
    }
}
