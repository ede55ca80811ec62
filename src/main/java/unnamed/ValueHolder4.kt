/*
 * Abstract holder that passes its initial value straight to ValueHolderBase.
 */
package unnamed

abstract class ValueHolder4<T>(value: T) : ValueHolderBase<T>(value)
