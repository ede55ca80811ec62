/*
 * A JobImpl under job whose childCancelled returns false for any exception a child reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobImpl

/**
 * Never handles an exception itself.
 */
internal class NoOpExceptionHandler(job: Job) : JobImpl(job) {
    override fun childCancelled(exception: Throwable) = false
}
