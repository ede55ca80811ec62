package unnamed

interface FunctionContractReader {
    companion object {
        // Reader that never finds a contract.
        val DEFAULT = object : FunctionContractReader {
            // All four arguments go unread; the result is null for any input.
            fun readContract(proto: BookMessage, ownerFunction: OwnerFunction, typeTable: TypeTable,
                             typeDeserializer: TypeDeserializer): Pair<*, *>? =
                null
        }
    }
}
