/*
 * Reports an unhandled coroutine exception. Each listed handler gets the exception first, and the
 * current thread's uncaught-exception handler receives it at the end in every case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.android.AndroidExceptionPreHandler

val handlers: List<CoroutineExceptionHandler> =
    listOf<CoroutineExceptionHandler>(AndroidExceptionPreHandler()).iterator().asSequence().toList()

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in handlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            val currentThread = Thread.currentThread()
            // If a handler rethrows the same exception, it is passed on unchanged. Otherwise the
            // handler's own failure is wrapped in a RuntimeException, with the original exception
            // attached as suppressed.
            val cause = if (exception === t) {
                exception
            } else {
                RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                    addSuppressed(exception)
                }
            }
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, cause)
        }
    }
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
