package unnamed

// A queued node that offers an element; a closed channel is one too.
abstract class SendNode : LinkedNode() {
    abstract val pollResult: Any?

    abstract fun tryResumeSend(b: LinkedNode.PrepareOperation?): Symbol?

    abstract fun resumeReceiveClosed()

    abstract fun resumeOnClose(closed: ClosedChannel<*>)
}
