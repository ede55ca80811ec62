package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The empty context has no Job, so no parent can cancel these coroutines.
 */
object GlobalCoroutineScope : zu9 {
    override val coroutineContext: CoroutineContext
        get() = EmptyCoroutineContext
}
