package com.evrovan.erudirereader.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [action] with the last submitted value once [delayMillis] have passed without a newer
 * submission. The work runs in the lifecycle's scope, so it stops when the owner is destroyed.
 */
class LifecycleDelayedActionRunner<T>(
    private val lifecycle: Lifecycle,
    private val delayMillis: Long,
    private val action: suspend (T) -> Unit
) {
    var job: Job? = null
        private set

    fun submit(value: T) {
        job?.cancel()
        job = lifecycle.coroutineScope.launch {
            delay(delayMillis)
            action(value)
        }
    }

    fun launchAction(value: T) = submit(value)

    fun cancel() {
        job?.cancel()
        job = null
    }
}
