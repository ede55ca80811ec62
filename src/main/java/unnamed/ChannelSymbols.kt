package unnamed

// Channel tokens: OFFER_SUCCESS is the result of an offer that a waiting receiver took.
object ChannelSymbols {
    @JvmField
    val OFFER_SUCCESS: Symbol = Symbol("OFFER_SUCCESS")
}
