/*
 * Describes a type through its lower and upper KotlinType bounds plus a subtype test.
 */
package unnamed

interface TypeBounds {
    fun lowerBound(): KotlinType
    fun upperBound(): KotlinType
    fun isSubtypeOf(type: KotlinType): Boolean
}
