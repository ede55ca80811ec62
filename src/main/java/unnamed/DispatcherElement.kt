package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * The element of a coroutine context that dispatches its continuations.
 */
interface DispatcherElement : CoroutineContext.Element
