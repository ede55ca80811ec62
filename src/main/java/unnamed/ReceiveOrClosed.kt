package unnamed

// A node that an element can be offered to; offerResult() is the result an offer to it gives.
interface ReceiveOrClosed<in E> {
    fun offerResult(): Any
}
