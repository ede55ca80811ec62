/*
 * Single-method contract that turns a ParseSource into a value of type T.
 */
package unnamed;

public interface Parser<T> {
    T parse(final ParseSource data);
}
