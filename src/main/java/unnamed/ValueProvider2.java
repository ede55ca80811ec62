/*
 * Generic provider interface exposing a single Delegate through getDelegate.
 */
package unnamed;

public interface ValueProvider2<T> {
    Delegate getDelegate();
}
