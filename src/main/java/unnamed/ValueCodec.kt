package unnamed

import kotlinx.serialization.Decoder
import kotlinx.serialization.DeserializationStrategy as ValueReader
import kotlinx.serialization.SerialDescriptor as ValueDescriptor
import kotlinx.serialization.SerializationStrategy as ValueWriter
import kotlinx.serialization.UpdateNotSupportedException

/**
 * A codec both writes and reads values of type [T].
 */
interface ValueCodec<T> : ValueWriter<T>, ValueReader<T> {

    /**
     * The descriptor of the values handled by this codec.
     */
    override val descriptor: ValueDescriptor

    /**
     * A codec does not merge into an old value unless it overrides this.
     */
    override fun patch(decoder: Decoder, old: T): T = throw UpdateNotSupportedException(descriptor.serialName)

}
