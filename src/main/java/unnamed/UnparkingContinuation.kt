/*
 * Blocking coroutine tied to parkingThread. When it completes on any other thread it unparks that
 * thread so it can resume; completing on the same thread needs no wake-up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlinx.coroutines.EventLoop

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class WorkerCoroutine<T>(context: CoroutineContext, private val parkingThread: Thread, private val parkingEventLoop: EventLoop?) : DispatchedTaskBase<T>(context, true) {
	override val isBlocking get() = true

	override fun afterCompletion(state: Any?) {
		when {
			Thread.currentThread() != parkingThread -> LockSupport.unpark(parkingThread)
		}
	}
}
