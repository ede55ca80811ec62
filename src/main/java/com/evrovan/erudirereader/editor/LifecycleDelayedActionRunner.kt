package com.evrovan.erudirereader.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [action] with the last submitted value of a key once [delayMillis] have passed without a
 * newer submission of that key ([keyOf]; by default all values share one). The work runs in the
 * lifecycle's scope, so it stops when the owner is destroyed.
 */
class LifecycleDelayedActionRunner<T>(
    private val lifecycle: Lifecycle,
    private val delayMillis: Long,
    private val keyOf: (T) -> Any? = { null },
    private val action: suspend (T) -> Unit
) {
    var job: Job? = null
        private set
    private val pending = HashMap<Any?, Job>()

    fun submit(value: T) {
        val key = keyOf(value)
        pending[key]?.cancel()
        job = lifecycle.coroutineScope.launch {
            delay(delayMillis)
            action(value)
        }.also { pending[key] = it }
    }

    fun launchAction(value: T) = submit(value)

    fun cancel() {
        pending.values.forEach { it.cancel() }
        pending.clear()
        job?.cancel()
        job = null
    }
}
