package unnamed

internal abstract class AbstractSendOperation<in E>() : LinkedNode(), ReceiveOrClosed<E> {
    /**
     * Subclasses inherit ChannelSymbols.OFFER_SUCCESS as offerResult() unless they override it.
     */
    override fun offerResult(): Any = ChannelSymbols.OFFER_SUCCESS
    abstract fun complete(closed: ClosedChannel<*>)
}
