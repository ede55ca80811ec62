package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Holds the pending delayed call of a debounced listener: each new request cancels [job] and
 * launches a fresh one in [scope] that waits [debounceTimeMillis] before calling [listener].
 */
class Debouncer<T>(
    val debounceTimeMillis: Long,
    var listener: (suspend CoroutineScope.(T) -> Unit)?
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var job: Job? = null
}
