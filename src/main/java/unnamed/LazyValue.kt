/*
 * Computes a value on the first read and caches it, then releases the initializer.
 * UninitializedValue marks the not-yet-computed state, so a computed null is still cached.
 * Serializing forces the computation and writes a SerializedValue instead.
 */
package unnamed

import java.io.Serializable

class LazyValue<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var storedValue: Any? = UninitializedValue

    override val value: T
        get() {
            if (storedValue === UninitializedValue) {
                storedValue = initializer!!.invoke()
                initializer = null
            }
            return storedValue as T
        }

    override fun isInitialized(): Boolean = storedValue !== UninitializedValue
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Reading value here runs the initializer if it has not run yet.
     */
    private fun writeReplace(): Any = SerializedValue(value)

    /**
     * The value, computed on the first call.
     */
    operator fun invoke(): T = value
}
