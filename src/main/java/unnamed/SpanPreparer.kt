package unnamed

import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle
import com.evrovan.erudirereader.editor.spans.EditorLinkSpan

/**
 * Readies parsed content for editing: the parser sets every span exclusive at both ends; style
 * spans are made inclusive at their end so that text typed right after styled text keeps the style.
 * Links and mentions stay exclusive, so typing after them does not extend them.
 */
object SpanPreparer {
    @JvmStatic
    fun prepare(text: Spannable) {
        for (span in text.getSpans(0, text.length, CharacterStyle::class.java)) {
            if (span is EditorLinkSpan || span is EditorMentionSpan) continue
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
}
