/*
 * A producer coroutine that is created inactive and starts lazily. Its block is wrapped into a
 * continuation at construction, and startProducer later launches that continuation cancellably.
 * Each of send, offer and close calls start() on the channel coroutine.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class ChannelProducer<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>,
    block: suspend ProducerScope<E>.() -> Unit
) : ChannelCoroutine<E>(parentContext, channel, active = false),
    SendClause<E, SendChannel<E>> {

    private var continuation: Continuation<Unit>

    init {
        continuation = block.createCoroutineUnintercepted(this, this)
    }

    override fun startProducer() {
        RecyclerViewUtils.startCancellable(continuation, this)
    }

    override suspend fun send(element: E) {
        start()
        super.send(element)
    }

    override fun offer(element: E): Boolean {
        start()
        return super.offer(element)
    }

    /**
     * The close result is taken before start() is called, so starting the producer cannot change
     * the value that close returns.
     */
    override fun close(cause: Throwable?): Boolean {
        val closeResult = super.close(cause)
        start()
        return closeResult
    }
}
