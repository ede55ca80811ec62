package unnamed

import kotlinx.coroutines.Job

/**
 * Record sink interface that is itself a coroutine Job.
 */
interface RecordSink : Job {
}
