/*
 * Represents a channel's closed state as one node that serves both senders and receivers. The poll
 * and receive results are the node itself, and both resume attempts return RESUME_TOKEN. Each
 * exception getter gives the stored cause, or a new closed-channel exception when there is none.
 */
package unnamed

import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * Marks a closed channel and holds the cause it was closed with, if any.
 */
class ClosedChannel<E>(@JvmField val cause: Throwable?) : SendNode(), ReceiveOrClosedNode<E> {
    /**
     * With assertions disabled, this does nothing.
     */
    override fun resumeOnClose(closed: ClosedChannel<*>) {
        if (DebugSettings.ASSERTIONS_ENABLED) {
            throw AssertionError()
        }
    }

    override val pollResult: Any? get() = this
    override val receiveResult: Any get() = this

    /**
     * When cause is null, each read of this property builds a new exception object.
     */
    val sendException: Throwable get() = cause ?: ClosedSendChannelException("Channel was closed")
    val receiveException: Throwable get() = cause ?: ClosedReceiveChannelException("Channel was closed")

    override fun tryResumeSend(b: LinkedNode.PrepareOperation?): Symbol {
        val token = RESUME_TOKEN
        if (b != null) {
            throw NullPointerException()
        }
        return token
    }

    override fun completeResumeSend(o: E) {}

    override fun tryResumeReceive(o: E, b: LinkedNode.PrepareOperation?): Symbol {
        val token = RESUME_TOKEN
        if (b != null) {
            throw NullPointerException()
        }
        return token
    }

    override fun resumeReceiveClosed() {}

    override fun toString(): String = "Closed@${RecyclerViewUtils.hexAddress(this)}[$cause]"
}
