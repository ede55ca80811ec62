package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The shared pool of worker threads for CPU work; createDispatcher gives the one for blocking work on the same threads. */
object SharedScheduler : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.Default.dispatch(context, block)

    fun createDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
