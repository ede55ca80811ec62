/*
 * Serializes a Byte as a primitive BYTE value, writing and reading it directly through the encoder
 * and decoder.
 */
package unnamed

import kotlinx.serialization.Decoder
import kotlinx.serialization.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PrimitiveDescriptor
import kotlinx.serialization.PrimitiveKind
import kotlinx.serialization.SerialDescriptor

object ByteSerializer : KSerializer<Byte> {
	override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Byte", PrimitiveKind.BYTE)

	/**
	 * Writes the value with no wrapping, so deserialize needs only a single decodeByte call to
	 * read it back.
	 */
	override fun serialize(encoder: Encoder, value: Byte) {
		encoder.encodeByte(value)
	}

	/**
	 * The default patch ignores old and throws UpdateNotSupportedException.
	 */
	override fun patch(decoder: Decoder, old: Byte): Byte = super.patch(decoder, old)
	override fun deserialize(decoder: Decoder): Byte = decoder.decodeByte()
}
