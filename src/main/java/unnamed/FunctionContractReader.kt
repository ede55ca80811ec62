/*
 * Declares a contract reader type whose companion holds a default instance. That instance's
 * readContract ignores the function proto, the owning descriptor, the type table and the type
 * deserializer, and it returns null on every call, so it never produces a contract pair.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as BookMessage
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as OwnerFunction
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.Pair

interface FunctionContractReader {
    companion object {
        // Reader that never finds a contract.
        val DEFAULT = object : FunctionContractReader {
            fun readContract(proto: BookMessage, ownerFunction: OwnerFunction, typeTable: TypeTable,
                             typeDeserializer: TypeDeserializer): Pair<*, *>? =
                null
        }
    }
}
