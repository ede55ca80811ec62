package unnamed

/**
 * The singleton codec for double values.
 */
object DoubleCodec : ValueCodec<Double> {
    override val descriptor: ValueDescriptor = PrimitiveDescriptors.DOUBLE

    override fun serialize(encoder: ValueEncoder, value: Double) = encoder.encodeDouble(value)

    override fun deserialize(decoder: ValueDecoder): Double = decoder.decodeDouble()

    /**
     * Patching does not merge anything into the old value; the work is delegated to to9.a, and the
     * old value is never passed on.
     */
    override fun patch(decoder: ValueDecoder, old: Double): Double = to9.a(this, decoder)
}
