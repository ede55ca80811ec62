package unnamed;

/**
 * Marker type of a matcher over values of type T.
 */
public interface Predicate<T> {
}
