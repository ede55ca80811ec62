/*
 * Mutable box whose single value can be read and replaced by whoever holds it.
 */
package unnamed

class MutableValueHolder<T>(value: T) {
    var value: T = value
}
