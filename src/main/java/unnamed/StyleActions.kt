/*
 * Each object is a stateless singleton implementing Function1 over a ParagraphHolder. Its invoke
 * calls one toggle on the holder and returns that SpanResult unchanged. Being objects, one
 * instance of each is shared by every caller.
 */
package unnamed

import kotlin.jvm.internal.Lambda

/*
 * The text-style toggles of the editor's tool strip, one per button (ToolbarButtonClickListener
 * hands them to ContentEditorAdapter.applyStyle). The code-span toggle is ContentItemTitleGetter.
 */

object BoldStyleAction : Lambda<ParagraphHolder.SpanResult>(1), Function1<ParagraphHolder<*>, ParagraphHolder.SpanResult> {
    /**
     * The expression body takes its return type from toggleBold, which the Function1 signature
     * requires to be a SpanResult.
     */
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleBold()
}

object ItalicStyleAction : Lambda<ParagraphHolder.SpanResult>(1), Function1<ParagraphHolder<*>, ParagraphHolder.SpanResult> {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleItalic()
}

object UnderlineStyleAction : Lambda<ParagraphHolder.SpanResult>(1), Function1<ParagraphHolder<*>, ParagraphHolder.SpanResult> {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleUnderline()
}

object StrikethroughStyleAction : Lambda<ParagraphHolder.SpanResult>(1), Function1<ParagraphHolder<*>, ParagraphHolder.SpanResult> {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleStrike()
}

object SuperscriptStyleAction : Lambda<ParagraphHolder.SpanResult>(1), Function1<ParagraphHolder<*>, ParagraphHolder.SpanResult> {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleSuperscript()
}

object SubscriptStyleAction : Lambda<ParagraphHolder.SpanResult>(1), Function1<ParagraphHolder<*>, ParagraphHolder.SpanResult> {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleSubscript()
}
