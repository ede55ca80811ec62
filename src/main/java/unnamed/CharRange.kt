package unnamed

/**
 * Represents a range of values between [start] and [endInclusive] bounds.
 */
class CharRange(start: Char, endInclusive: Char) : Sortable<Char>, CharProgression(start, endInclusive, 1) {

    /**
     * Every empty range equals every other, whatever its bounds; 'b'..'a' equals EMPTY.
     */
    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges share hash -1, matching equals.
        return if (isEmpty()) -1 else (31 * first.code + last.code)
    }

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    /**
     * EMPTY runs from 1 to 0, so first > last makes it empty.
     */
    companion object {
        /** An empty range of values of type Char. */
        val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
