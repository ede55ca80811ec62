/*
 * Lets blocking callers read through a suspending producer one buffer at a time. The first read
 * starts loop in the parent job's context; each read resumes the loop's pending suspendForBuffer
 * with its buffer, publishing offset and length, and returns result once the loop suspends again
 * or ends. Once done is set, by the loop ending, close or a failed parent, reads return the last
 * result or throw the recorded failure.
 */
package unnamed

import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

// Bridges a blocking reader and a suspending loop: read hands a buffer to the loop and waits for its result.
abstract class BlockingAdapter(val parent: Job?) {
    private val lock = Object()
    private var started = false
    /**
     * The loop's continuation while it waits for a buffer; null while it is running.
     */
    private var waiter: Continuation<Any>? = null
    /**
     * True once the loop has finished with the current buffer, by suspending again or by ending.
     */
    private var answered = false
    private var done = false
    private var failure: Throwable? = null

    @Volatile
    protected var result: Int = 0

    protected var offset: Int = 0
        private set

    protected var length: Int = 0
        private set

    init {
        parent?.invokeOnCompletion { cause -> if (cause != null) shutdown(cause) }
    }

    protected abstract suspend fun loop()

    protected suspend fun suspendForBuffer(): Any = suspendCoroutine { c ->
        synchronized(lock) {
            waiter = c
            answered = true
            lock.notifyAll()
        }
    }

    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        startLoop()
        val cont: Continuation<Any>
        synchronized(lock) {
            while (waiter == null && !done) lock.wait()
            if (done) return finalResult()
            cont = waiter!!
            waiter = null
            answered = false
            this.offset = offset
            this.length = length
        }
        // Resumed outside the lock; with no dispatcher in the context the loop runs on this thread
        // until its next suspension.
        cont.resume(buffer)
        synchronized(lock) {
            while (!answered) lock.wait()
            failure?.let { throw it }
            return result
        }
    }

    fun close() {
        shutdown(CancellationException("Stream closed"))
    }

    private fun startLoop() {
        synchronized(lock) {
            if (started) return
            started = true
        }
        val context: CoroutineContext = parent ?: EmptyCoroutineContext
        suspend { loop() }.startCoroutine(object : Continuation<Unit> {
            override val context: CoroutineContext = context

            override fun resumeWith(result: kotlin.Result<Unit>) {
                synchronized(lock) {
                    // A cause already recorded by shutdown is kept over the loop's own outcome.
                    if (!done) failure = result.exceptionOrNull()
                    done = true
                    answered = true
                    lock.notifyAll()
                }
            }
        })
    }

    private fun shutdown(cause: Throwable) {
        val cont: Continuation<Any>?
        synchronized(lock) {
            if (done) return
            done = true
            failure = cause
            answered = true
            cont = waiter
            waiter = null
            lock.notifyAll()
        }
        // Resumed outside the lock so a waiting loop sees the cause thrown at its suspension
        // point.
        cont?.resumeWithException(cause)
    }

    private fun finalResult(): Int {
        failure?.let { throw it }
        return result
    }
}
