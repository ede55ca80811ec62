/*
 * Forwards the overridden timeout and deadline calls to a replaceable delegate and returns the
 * delegate's results unchanged. Because delegate is a mutable field, each call uses whichever
 * timeout is assigned at that moment.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit
import okio.Timeout

open class ForwardingTimeout(
    @JvmField var delegate: Timeout
) : Timeout() {
    /**
     * This returns the delegate rather than this wrapper, so chained calls continue on the
     * delegate.
     */
    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.timeout(timeout, unit)
    }

    override fun deadlineNanoTime(duration: Long): Timeout {
        return delegate.deadlineNanoTime(duration)
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }
}
