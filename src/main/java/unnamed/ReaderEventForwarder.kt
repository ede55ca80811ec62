package unnamed

import kotlin.jvm.internal.Lambda

// Forwards each event to the instance that encloses the callback
class ReaderEventForwarder(val callback: ReaderCallback) : Lambda<Unit>(1), (ReaderEvent) -> Unit {
    /**
     * Holds no state of its own; each call reads callback.`this$0` afresh.
     */
    override fun invoke(event: ReaderEvent) {
        callback.`this$0`.onEvent(event)
    }
}
