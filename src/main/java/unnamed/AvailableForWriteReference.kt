package unnamed

public object AvailableForWriteReference : rt8() {
    override fun getName(): String = "availableForWrite"

    override fun getSignature(): String = "getAvailableForWrite()I"

    /**
     * Throws if receiver is null or is not an f1a.
     */
    override fun get(receiver: Any?): Any? = (receiver as f1a).availableForWrite


    override fun getOwner(): kv8 = eu8.a(f1a::class.java)
}
