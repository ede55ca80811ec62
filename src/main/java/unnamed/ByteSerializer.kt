package unnamed

object ByteSerializer : h4a<Byte> {
	override val descriptor: n4a = c5a.c

	override fun serialize(encoder: g4a, value: Byte) {
		encoder.a(value)
	}

	/**
	 * old is not passed on; patching reduces to to9.a on the decoder.
	 */
	override fun patch(decoder: c4a, old: Byte): Byte = to9.a(this, decoder)
	override fun deserialize(decoder: c4a): Byte = decoder.k()
}
