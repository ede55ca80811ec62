/*
 * Lazy holder whose initializer may run on several threads at once, with a compare-and-set through
 * VALUE_UPDATER choosing the one published value. Once i is set, the getter returns it. Otherwise
 * it runs the initializer, and only the winning thread clears it, while the losers return the
 * winner's value from i. Serialization writes the computed value wrapped in SerializedValue.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("ConvertLambdaToReference")
class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    // volatile slot to store a reference to the initializer
    @Volatile @JvmField var initializer: (()->T)? = initializer

    // volatile slot for storage and synchronization via atomic field updater, which finds it by the name "i"
    @Volatile @JvmField var i: Any? = UninitializedValue

    private fun writeReplace(): Any = SerializedValue(value)

    override val value: T
        get() {
            var _v = i
            if (_v !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v as T
            }

            val initializerValue = initializer
            if (initializerValue != null) {
                val newValue = initializerValue()
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, newValue)) {
                    // Clearing the initializer after publishing drops its reference to anything it
                    // captured.
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return i as T
        }

    override fun isInitialized(): Boolean = i !== UninitializedValue
    /**
     * Only reads value once initialized, so toString never triggers the initializer.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        @JvmField val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(UnsafeLazy::class.java, Any::class.java, "i")
    }
}
