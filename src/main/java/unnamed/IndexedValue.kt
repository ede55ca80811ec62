/*
 * Immutable pairing of a value with its position; equality compares both.
 */
package unnamed

data class IndexedValue<out T>(val index: Int, val value: T)
