package unnamed

/**
 * Callers should use the value patch returns; old is not guaranteed to change in place.
 */
interface PatchingDeserializer<T> {
    /**
     * Descriptor of the serializable class.
     */
    val descriptor: n4a

    /**
     * Deserializes the input [decoder] into a value of type [T].
     */
    fun deserialize(decoder: c4a): T

    /**
     * Overrides the previously deserialized value [old] with the input from [decoder].
     */
    fun patch(decoder: c4a, old: T): T
}
