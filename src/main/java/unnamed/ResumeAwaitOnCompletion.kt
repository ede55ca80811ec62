/*
 * A job completion handler that resumes a waiting continuation with the job's final outcome. When
 * invoked, it ignores the cause argument and reads the job's state. It resumes with the state's
 * exception if the job completed exceptionally, and otherwise with the unboxed state as the
 * result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.CancellableContinuation as CancellableContinuation2
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.JobSupport

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResumeAwaitOnCompletion<T>(
    job: JobSupport,
    private val continuation: CancellableContinuation2<T>
) : JobNode<JobSupport>(job) {

    override fun invoke(cause: Throwable?) {
        val state = job.state

        // The handler must run only after the job has left the Incomplete state. With assertions
        // enabled, an earlier call fails here.
        if (DebugSettings.ASSERTIONS_ENABLED && state is Incomplete) {
            throw AssertionError()
        }

        if (state is CompletedExceptionally) {
            val exception = state.cause
            continuation.resumeWithException(exception)
        } else {
            // The cast is unchecked, so a result of the wrong type fails only where the resumed
            // caller uses it.
            @Suppress("UNCHECKED_CAST")
            continuation.resume(ValueHelper.unbox(state) as T)
        }
    }

    override fun toString(): String = "ResumeAwaitOnCompletion[$continuation]"
}
