/*
 * Casts its argument to ParagraphHolder and returns its toggleStrikethroughSpan result.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal object ObjectToWrapperFunction : Lambda<Any?>(1), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        val holder = p1 as ParagraphHolder<*>
        return holder.toggleStrikethroughSpan()
    }
}
