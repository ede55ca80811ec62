package unnamed

import kotlinx.serialization.PrimitiveDescriptor
import kotlinx.serialization.PrimitiveKind
import kotlinx.serialization.SerialDescriptor

// Descriptors of the primitive values the codecs handle.
object PrimitiveDescriptors {
    @JvmField
    val DOUBLE: SerialDescriptor = PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DOUBLE)
}
