/*
 * Generic interface with one type parameter and no declared members.
 */
package unnamed;

public interface TypedMarker<T> {
}
