/*
 * Marker interface adding nothing beyond Disposable2, giving registrations their own type.
 */
package unnamed;

public interface Registration extends Disposable2 {
}
