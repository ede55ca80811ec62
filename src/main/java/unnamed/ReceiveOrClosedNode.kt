package unnamed

// A node that takes an element offered to it, or tells that the channel is closed.
interface ReceiveOrClosedNode<in E> {
    val receiveResult: Any

    fun tryResumeReceive(o: E, b: LinkedNode.PrepareOperation?): Symbol?

    fun completeResumeSend(o: E)
}
