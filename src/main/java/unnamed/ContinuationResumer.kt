/*
 * Resumes a continuation with a Result, choosing between dispatching it and running it on the
 * current thread. A DispatchedContinuation whose dispatcher needs dispatch gets the result stored
 * in _state with resumeMode 1 and is handed to the dispatcher, which runs it later from those
 * fields. Otherwise the thread-local event loop either queues it behind an unconfined loop already
 * running on this thread, or starts such a loop, resumes it and drains the queue.
 * runUnconfinedLoop makes the same queue-or-run choice for a Unit continuation. Any other
 * continuation is resumed directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
@file:JvmName("ContinuationResumer")

package unnamed

import kotlin.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.toState
import kotlinx.coroutines.withCoroutineContext

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

@JvmField
internal val UNDEFINED: Symbol = Symbol("UNDEFINED")

@JvmField
internal val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")

// 恢复协程：需要调度时交给调度器，否则在当前线程的无约束事件循环中执行
fun <T> resumeWithResult(continuation: Continuation<T>, result: Result<T>): Unit =
    when (continuation) {
        is DispatchedContinuation<T> -> {
            val state = result.toState()
            val dispatch = continuation.dispatcher
            if (dispatch.isDispatchNeeded(continuation.context)) {
                // _state and resumeMode must be set before dispatching, because the dispatched run
                // reads them rather than the Result passed in.
                continuation._state = state
                continuation.resumeMode = 1
                dispatch.dispatch(continuation.context, continuation)
            } else {
                // 在原地调度并尝试展开循环
                val eventLoop = ThreadLocalEventLoop.eventLoop
                when {
                    // An outer frame on this thread is already draining the unconfined queue, so
                    // queueing lets that loop run the continuation instead of nesting another
                    // resume deeper on the stack.
                    eventLoop.isUnconfinedLoopActive -> {
                        continuation._state = state
                        continuation.resumeMode = 1
                        eventLoop.dispatchUnconfined(continuation)
                    }

                    else -> {
                        // Raising the use count marks the unconfined loop active, so resumes made
                        // inside this one are queued. The finally block lowers it even when the
                        // resume throws.
                        eventLoop.incrementUseCount(unconfined = true)
                        try {
                            var completed = false
                            // 任务已不再活跃时，以取消异常恢复
                            val job = continuation.context[Job]
                            if (job != null && !job.isActive) {
                                val cause = job.getCancellationException()
                                continuation.resumeWithException(cause)
                                completed = true
                            }

                            if (!completed) {
                                // Installs the continuation's thread context only for the duration
                                // of the resume and restores it afterwards.
                                withCoroutineContext(continuation.context, continuation.countOrElement) {
                                    continuation.continuation.resumeWith(result)
                                }
                            }

                            // 处理队列中剩余的无约束任务
                            while (eventLoop.processUnconfinedEvent()) { /* empty */
                            }
                        } catch (ex: Throwable) {
                            continuation.handleFatalException(ex, null)
                        } finally {
                            eventLoop.decrementUseCount(unconfined = true)
                        }
                    }
                }
            }
        }
        else ->
            continuation.resumeWith(result)
    }

@Suppress("NOTHING_TO_INLINE")
internal inline fun DispatchedContinuation<Unit>.runUnconfinedLoop(): Boolean {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // With an empty queue nothing runs here and false is returned.
    if (eventLoop.isUnconfinedQueueEmpty) return false
    // Returns true when the continuation was queued for an outer loop, and false once it has run
    // here.
    return when {
        eventLoop.isUnconfinedLoopActive -> {
            _state = Unit
            resumeMode = 1
            eventLoop.dispatchUnconfined(this)
            true
        }

        else -> {
            eventLoop.incrementUseCount(unconfined = true)
            try {
                run()
                // 处理队列中剩余的无约束任务
                while (eventLoop.processUnconfinedEvent()) { /* empty */
                }
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(unconfined = true)
            }
            false
        }
    }
}
