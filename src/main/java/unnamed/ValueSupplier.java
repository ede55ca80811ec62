/*
 * Single-method supplier of a typed value, usable as a lambda.
 */
package unnamed;

public interface ValueSupplier<T> {
    T get();
}
