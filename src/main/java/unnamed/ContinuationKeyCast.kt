/*
 * A one-argument function that returns a context element cast to DispatcherElement, or null when
 * the element is null or of any other type.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

internal object ContinuationKeyCast : Lambda<DispatcherElement?>(1),
    Function1<CoroutineContext.Element?, DispatcherElement?> {

    override fun invoke(element: CoroutineContext.Element?): DispatcherElement? {
        return element as? DispatcherElement
    }
}
