package unnamed

/**
 * Holds one value, given at construction.
 */
abstract class ValueHolderBase<T>(@JvmField val value: T)
