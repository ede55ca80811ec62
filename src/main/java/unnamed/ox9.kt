package unnamed

// Channel tokens: a is the result of an offer that a waiting receiver took.
object ox9 {
    @JvmField
    val a: Symbol = Symbol("OFFER_SUCCESS")
}
