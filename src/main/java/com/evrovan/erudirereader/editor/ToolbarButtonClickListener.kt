/*
 * A click listener for the formatting buttons of EditorToolsBinding. kind chooses the button and
 * the style object passed together to adapter.applyStyle: 0 bold, 1 italic, 2 underline, 3 stroke,
 * 4 format (with ContentItemTitleGetter), 5 superscript and 6 subscript. The clicked view itself
 * is ignored.
 */
package com.evrovan.erudirereader.editor

import android.view.View
import unnamed.BoldStyleAction
import unnamed.EditorToolsBinding
import unnamed.ContentItemTitleGetter
import unnamed.ItalicStyleAction
import unnamed.StrikethroughStyleAction
import unnamed.SubscriptStyleAction
import unnamed.SuperscriptStyleAction
import unnamed.UnderlineStyleAction

private class ToolbarButtonClickListener(
    private val kind: Int,
    private val adapter: ContentEditorAdapter,
    private val binding: EditorToolsBinding,
) : View.OnClickListener {
    override fun onClick(
        view: View?,
    ) {
        // A kind outside 0 to 6 matches no branch, so the click does nothing.
        when (kind) {
            0 -> adapter.applyStyle(binding.bold, BoldStyleAction)
            1 -> adapter.applyStyle(binding.italic, ItalicStyleAction)
            2 -> adapter.applyStyle(binding.underline, UnderlineStyleAction)
            3 -> adapter.applyStyle(binding.stroke, StrikethroughStyleAction)
            4 -> adapter.applyStyle(binding.format, ContentItemTitleGetter)
            5 -> adapter.applyStyle(binding.superscript, SuperscriptStyleAction)
            6 -> adapter.applyStyle(binding.subscript, SubscriptStyleAction)
        }
    }
}
