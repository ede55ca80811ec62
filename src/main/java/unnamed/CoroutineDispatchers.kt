/*
 * Holds shared dispatchers; mainDispatcher is chosen once at load by SchedulerFlags.enabled, while
 * emptyContext reads DispatcherLoader on every access.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

object CoroutineDispatchers {
    @JvmStatic
    val emptyContext: PrimaryDispatcher
        get() = DispatcherLoader.dispatcher

    @JvmField
    val mainDispatcher: CoroutineDispatcher = if (SchedulerFlags.enabled) SharedScheduler else FallbackPool

    @JvmField
    val ioDispatcher: CoroutineDispatcher = ImmediateDispatcher

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = SharedScheduler.createDispatcher()
}
