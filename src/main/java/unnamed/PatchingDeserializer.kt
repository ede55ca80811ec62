package unnamed

import kotlinx.serialization.Decoder
import kotlinx.serialization.SerialDescriptor

/**
 * Callers should use the value patch returns; old is not guaranteed to change in place.
 */
interface PatchingDeserializer<T> {
    /**
     * Descriptor of the serializable class.
     */
    val descriptor: SerialDescriptor

    /**
     * Deserializes the input [decoder] into a value of type [T].
     */
    fun deserialize(decoder: Decoder): T

    /**
     * Overrides the previously deserialized value [old] with the input from [decoder].
     */
    fun patch(decoder: Decoder, old: T): T
}
