package com.evrovan.erudirereader.editor

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The editable text of one editor row. It reports every selection change to its selection
 * listener, hands out the selected text, and runs work once it is laid out.
 */
open class EditorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var selectionListener: ((Int, Int) -> Unit)? = null

    fun setOnSelectionListener(listener: ((Int, Int) -> Unit)?) {
        selectionListener = listener
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Called by the TextView constructor too, before the listener field is set.
        selectionListener?.invoke(selStart, selEnd)
    }

    /** The selected part of the text; empty when nothing is selected. */
    fun getSelectedText(): SpannableStringBuilder {
        val content = text
        val start = minOf(selectionStart, selectionEnd)
        val end = maxOf(selectionStart, selectionEnd)
        if (start < 0 || end > content.length) return SpannableStringBuilder()
        return SpannableStringBuilder(content, start, end)
    }

    /** The text; never null (an empty one until text is set). */
    override fun getText(): Editable = super.getText() ?: Editable.Factory.getInstance().newEditable("")

    /** Runs [action] now when the view is attached and laid out, else on its next frame. */
    fun runWhenReady(action: EditorLayout.() -> Unit) {
        if (isAttachedToWindow && isLaidOut) action() else post { action() }
    }
}
