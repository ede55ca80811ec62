package unnamed;

/**
 * Common supertype of the nested scrolling callbacks.
 */
public interface NestedScrollingBase {
}
