package unnamed

import android.view.View
import androidx.core.view.isVisible

/**
 * The editor row of a text item (paragraph, list entry, quote, heading, caption, preformatted):
 * the editor while editing, the styled text otherwise, with the list bullet or number, the quote
 * bar, the indent and the paragraph break drawn around it.
 */
class TextItemHolder(
    private val binding: EditorTextItemBinding,
    private val panelOnly: Boolean
) : ParagraphHolder<ListItem>(binding.root) {

    init {
        bindEditor(binding.editor)
        bindParagraphTool(binding.paragraphTool, binding.editor)
    }

    override fun getIconContainer(): View = binding.paragraphTool
    override fun getSecondaryTextView() = binding.contentView
    override fun getHintTextView() = binding.hint
    override fun getEditorLayout() = binding.editor
    override fun getParagraphToolView(): View = binding.paragraphTool

    override fun onBindFocus(item: ListItem, isEditing: Boolean) {
        val paragraph = item as? ParagraphItem
        val isList = paragraph != null && paragraph.isList()
        binding.bullet.isVisible = isList && !paragraph!!.orderedList
        binding.number.isVisible = isList && paragraph!!.orderedList
        if (isList && paragraph!!.orderedList) {
            binding.number.text = "${paragraph.number}."
        }
        binding.quoteBar.isVisible = paragraph != null && paragraph.isQuote()
        binding.paragraphBreak.isVisible = paragraph != null && paragraph.hasParagraphBreak
        // Each indent level moves the text 24 dp in.
        binding.indent.layoutParams = binding.indent.layoutParams.apply {
            width = (item.indentLevel * 24 * itemView.resources.displayMetrics.density).toInt()
        }
    }

    override fun onBindPayloads(item: ListItem, payloads: List<Any>, isEditing: Boolean) {
        if (payloads.any { it == "list" || it == "quote" || it == "indent" || it == "number" || it == "paragraphBreak" || it == "header" }) {
            onBindFocus(item, isEditing)
        }
    }
}
