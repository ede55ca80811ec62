/*
 * Three modes with no fields or behavior; ordinals follow declaration order.
 */
package unnamed

public enum class LazyMode {
	SYNCHRONIZED,
	PUBLICATION,
	NONE;
}
