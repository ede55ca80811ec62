/*
 * Shows a math paragraph as a rendered LaTeX formula next to its text editor, with an error line
 * when parsing fails. The init block wires the shared editor and tool views and sets an 18dp XITS
 * font. Focus binding and content edits both re-render through renderLatex, while focus binding
 * and indent payloads rescale through onTextSizeChanged.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.agog.mathdisplay.MTFontManager
import com.agog.mathdisplay.parse.MTParseErrors
import com.evrovan.erudirereader.editor.EditorLayout

class MathItemViewHolder(val binding: ItemMathBinding) : ParagraphHolder<ContentItem>(binding.root) {

    override fun getIconContainer(): View =
        binding.paragraphTool
    override fun getEditorLayout(): EditorLayout =
        binding.editor
    override fun getHintTextView(): TextView =
        binding.hint
    override fun getParagraphToolView(): View =
        binding.paragraphTool

    init {
        bindEditor(binding.editor)
        bindParagraphTool(binding.paragraphTool, binding.editor)

        binding.mathView.displayErrorInline = false
        binding.mathView.font = MTFontManager.xitsFontWithSize(itemView.dpToPx(18f))
    }

    override fun onBindPayloads(item: ContentItem, payloads: List<Any>, focused: Boolean) {
        // Items reaching this holder must be IndentedItem; any other ContentItem throws
        // ClassCastException.
        item as IndentedItem
        if (payloads.contains("indent")) {
            onTextSizeChanged(item.indent)
        }
    }

    override fun onBindFocus(item: ContentItem, showSizeMatcher: Boolean) {
        item as IndentedItem
        renderLatex(item.contentText().toString())
        binding.textSizeMatcher.isVisible = showSizeMatcher
        onTextSizeChanged(item.indent)
    }

    override fun onContentChanged(content: CharSequence) {
        renderLatex(content.toString())
    }

    fun renderLatex(latex: String) {
        // Cleared before the new latex is set, so the error check below reflects only this formula
        // and not an earlier one.
        binding.mathView.lastError.clear()
        // Hidden while the paragraph is being edited or has no formula
        binding.mathView.isVisible = latex.isNotBlank() && !isEditing()
        binding.mathView.latex = latex
        if (binding.mathView.lastError.errorcode != MTParseErrors.ErrorNone) {
            binding.mathError.show()
            binding.mathError.text = "Invalid command:" + binding.mathView.lastError.errordesc
        } else {
            binding.mathError.gone()
        }
    }

    override fun onTextSizeChanged(size: Float) {
        // The size is 18dp times the multiplier before conversion to pixels, so a multiplier of
        // 1.5 gives 27dp.
        binding.mathView.fontSize = itemView.dpToPx(18f * sizeMultiplier())
    }
}
