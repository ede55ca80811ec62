/*
 * A one-argument callback that passes each MediaItem to the host fragment's media handler. The
 * handler is fetched again on every call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class ItemCallback(
    private val host: ReaderFragment
) : Lambda<Unit>(1),
    Function1<MediaItem, Unit> {

    override fun invoke(item: MediaItem) {
        host.getMediaHandler().handle(item)
    }
}
