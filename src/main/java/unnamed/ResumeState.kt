/*
 * Records an exceptional completion for a cancelled continuation and lets only one caller claim
 * its resumption. Without a cause, it supplies a CancellationException naming the continuation.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

@Suppress("PrivatePropertyName")
internal class ResumeState constructor(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : CompletedExceptionally(
    cause ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    /**
     * The first tryResume changes this from 0 to 1 and returns true, and later calls return false.
     */
    @Volatile
    private var _resumed = 0
    // 0 - initial
    // 1 - resumed

    fun tryResume(): Boolean =
        resumedUpdater.compareAndSet(this, 0, 1)

    companion object {
        // Finds the field by name, so it must stay a volatile Int named _resumed.
        val resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeState::class.java, "_resumed")
    }
}
