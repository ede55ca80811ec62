/*
 * An immutable pair of matched text and its index range, with data-class equality.
 */
package unnamed

public data class MatchGroup(@JvmField public val value: String, @JvmField public val range: IntRange)
