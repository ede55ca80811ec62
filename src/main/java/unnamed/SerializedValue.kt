package unnamed

import java.io.Serializable

/**
 * The form a computed lazy value takes when serialized: the value itself, already initialized.
 */
class SerializedValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
