/*
 * Declares a coroutine context element, found under its companion Key, that wraps continuations
 * and takes wrapped ones back.
 */
package unnamed

import kotlin.coroutines.Continuation

interface ContinuationInterceptor : CoroutineContext.Element {
    fun <T> interceptContinuation(p0: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(p0: Continuation<*>)

    companion object Key : CoroutineContext.Key<ContinuationInterceptor>
}
