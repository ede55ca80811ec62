package unnamed

import kotlinx.coroutines.Job

/**
 * A handler attached to a job, run with the cause once the job completes.
 */
abstract class JobNode<out J : Job>(@JvmField val job: J) {
    abstract fun invoke(cause: Throwable?)
}
