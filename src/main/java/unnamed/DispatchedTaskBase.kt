@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine that is a child of the job in its context; active says whether it starts active.
 */
abstract class DispatchedTaskBase<T>(context: CoroutineContext, active: Boolean) :
    AbstractCoroutine<T>(context, true, active) {
    /**
     * Whether a thread waits (parked) until this coroutine completes.
     */
    open val isBlocking: Boolean
        get() = false
}
