/*
 * Function object returning whatever toggleCodeSpan yields for the given paragraph holder.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ContentItemTitleGetter : Lambda<Any?>(1), Function1<ParagraphHolder<*>, Any?> {
    override fun invoke(holder: ParagraphHolder<*>): Any? = holder.toggleCodeSpan()
}
