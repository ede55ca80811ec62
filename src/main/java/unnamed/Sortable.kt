/*
 * A marker interface with no members, whose type parameter must be comparable with itself.
 */
package unnamed

interface Sortable<T : Comparable<T>>
