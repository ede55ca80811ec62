package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ForkJoinPool
import kotlin.coroutines.CoroutineContext

/** Runs coroutines on the JVM's common fork-join pool, when the shared scheduler is off. */
object FallbackPool : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = ForkJoinPool.commonPool().execute(block)
}
