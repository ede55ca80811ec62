/*
 * Job completion handler that cancels its parent continuation and then detaches it, unless the
 * cancellation can be left in the reuse slot of a mode-0 parent's dispatched delegate.
 */
package unnamed

class ChildContinuation(
        job: Job,
        val parent: CancellableContinuation2<*>
) : JobNodeBase<Job>(job) {

    override fun invoke(cause: Throwable?) {
        val exception = parent.getCancellationException(job)
        var postponed = false
        if (parent.mode == 0) {
            val dispatched = parent.delegate as? DispatchedContinuation<*>
            if (dispatched != null) {
                // hand the cancellation over to a continuation that is still claimed for reuse
                while (true) {
                    val state = dispatched._reusableCancellableContinuation
                    if (state == REUSABLE_CLAIMED) {
                        // Losing this swap means the slot changed, so it is reread; winning leaves
                        // the exception stored there.
                        if (!DispatchedContinuation.reusableUpdater.compareAndSet(dispatched, REUSABLE_CLAIMED, exception)) continue
                    } else if (state !is Throwable) {
                        // Other non-Throwable states are cleared to null, and cancellation then
                        // happens directly below.
                        if (DispatchedContinuation.reusableUpdater.compareAndSet(dispatched, state, null)) break
                        continue
                    }
                    // A Throwable now sits in the slot, so direct cancellation is skipped.
                    postponed = true
                    break
                }
            }
        }
        if (!postponed) {
            parent.cancel(exception)
            parent.detachChild()
        }
    }

    override fun toString(): String = StringUtils2.newBuilder("ChildContinuation[").append(parent).append(']').toString()
}
