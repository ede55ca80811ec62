package unnamed

import kotlinx.serialization.DeserializationStrategy as ValueReader
import kotlinx.serialization.SerialDescriptor as ValueDescriptor
import kotlinx.serialization.SerializationStrategy as ValueWriter

/**
 * A codec both writes and reads values of type [T].
 */
interface ValueCodec<T> : ValueWriter<T>, ValueReader<T> {

    /**
     * The descriptor of the values handled by this codec.
     */
    override val descriptor: ValueDescriptor

}
