/*
 * Extends Continuation with state checks, cancellation with an optional cause, cancellation
 * handlers, resume attempts that return Any?, a completeResume taking a token, and resumption
 * without dispatch on a given dispatcher.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 取消控制
 */
interface CancellableContinuation<in T> : Continuation<T> {
	fun isActive(): Boolean
	fun isCompleted(): Boolean
	fun isCancelled(): Boolean

	fun tryResume(value: T, idempotent: Any?): Any?

	fun tryResumeWithException(exception: Throwable): Any?

	/**
	 * 恢复成功
	 */
	fun completeResume(token: Any)


	/**
	 * onCancellation is nullable, so callers may pass null to resume with no cancellation
	 * callback.
	 */
	fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?)


	//取消
	fun cancel(cause: Throwable?): Boolean
	fun invokeOnCancellation(handler: Function1<Throwable, Unit>)


	fun resumeUndispatchedWithException(dispatcher: CoroutineDispatcher, cause: Throwable)
	fun resumeUndispatched(dispatcher: CoroutineDispatcher, value: T)


	fun initCancellability()
}
