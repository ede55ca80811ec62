/*
 * Maps a ContentItem to its content, as a one-argument function.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ContentItemMapper : Lambda<Any?>(1), (ContentItem) -> Any? {
    override fun invoke(it: ContentItem): Any? {
        return it.content
    }
}
