package unnamed

/**
 * Mutable box whose value can be replaced after construction.
 */
class ValueHolder3<T>(value: T) {
    var value: T = value
}
