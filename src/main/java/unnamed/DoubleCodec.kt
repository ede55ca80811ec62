package unnamed

import kotlinx.serialization.Decoder as ValueDecoder
import kotlinx.serialization.Encoder as ValueEncoder
import kotlinx.serialization.SerialDescriptor as ValueDescriptor

/**
 * The singleton codec for double values.
 */
object DoubleCodec : ValueCodec<Double> {
    override val descriptor: ValueDescriptor = PrimitiveDescriptors.DOUBLE

    override fun serialize(encoder: ValueEncoder, value: Double) = encoder.encodeDouble(value)

    override fun deserialize(decoder: ValueDecoder): Double = decoder.decodeDouble()

    /**
     * Patching does not merge anything into the old value; the codec's default patch throws
     * UpdateNotSupportedException.
     */
    override fun patch(decoder: ValueDecoder, old: Double): Double = super.patch(decoder, old)
}
