package unnamed

/*
 * The text-style toggles of the editor's tool strip, one per button (ToolbarButtonClickListener
 * hands them to ContentEditorAdapter.applyStyle). The code-span toggle is ContentItemTitleGetter.
 */

object BoldStyleAction : Lambda1<ParagraphHolder<*>, ParagraphHolder.SpanResult>() {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleBold()
}

object ItalicStyleAction : Lambda1<ParagraphHolder<*>, ParagraphHolder.SpanResult>() {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleItalic()
}

object UnderlineStyleAction : Lambda1<ParagraphHolder<*>, ParagraphHolder.SpanResult>() {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleUnderline()
}

object StrikethroughStyleAction : Lambda1<ParagraphHolder<*>, ParagraphHolder.SpanResult>() {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleStrike()
}

object SuperscriptStyleAction : Lambda1<ParagraphHolder<*>, ParagraphHolder.SpanResult>() {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleSuperscript()
}

object SubscriptStyleAction : Lambda1<ParagraphHolder<*>, ParagraphHolder.SpanResult>() {
    override fun invoke(holder: ParagraphHolder<*>) = holder.toggleSubscript()
}
