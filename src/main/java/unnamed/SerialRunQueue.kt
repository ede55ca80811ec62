/*
 * Runs Runnables one at a time, in FIFO order, on the main thread. dispatch moves enqueue onto the
 * main thread when needed, and enqueue queues the runnable and calls drain. drain runs queued
 * items only while paused is true or resumed is false, so with the default flags items wait.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext

import java.util.ArrayDeque
import java.util.Queue

class SerialRunQueue {
    @JvmField
    val queue: Queue<Runnable> = ArrayDeque<Runnable>()
    @JvmField
    var paused = false
    @JvmField
    var draining = false
    @JvmField
    var resumed = true

    fun drain() {
        // Stops nested drains when a runnable enqueues; the outer loop then runs the new item.
        // finally resets the flag even if a runnable throws.
        if (draining) return

        try {
            draining = true
            while (!queue.isEmpty() && (paused || !resumed)) {
                val r = queue.poll()
                r?.run()
            }
        } finally {
            draining = false
        }
    }

    fun dispatch(runnable: Runnable) {
        val scope = Dispatchers.Main.immediate
        // Already on the main thread, enqueue runs synchronously; otherwise it is posted there.
        if (scope.isDispatchNeeded(EmptyCoroutineContext)) {
            scope.dispatch(EmptyCoroutineContext, Runnable {
                enqueue(runnable)
            })
        } else {
            enqueue(runnable)
        }
    }

    fun enqueue(runnable: Runnable) {
        if (!queue.offer(runnable)) {
            throw IllegalStateException("cannot enqueue any more runnables")
        }
        drain()
    }
}
