/*
 * Walks char codes from first, adding step each time, and stops after returning the code equal to
 * last.
 */
package unnamed

class CharRangeIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement: Int = last.code
    private val step: Int = step
    /**
     * hasNext starts false when first already lies past last in the step's direction, as with 'c'
     * to 'a' at step 1.
     */
    private var hasNext: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    private var next: Int = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // For 'a' to 'c' at step 2, this returns a, then c, and hasNext turns false after c.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
