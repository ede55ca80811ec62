package unnamed

import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan

/**
 * Readies parsed text for editing: each style span (bold, italic, underline, highlight, ...) is
 * set to take text typed at its end, so typing on at the end of a styled run keeps its style.
 * Links and mentions keep their bounds.
 */
object SpanPreparer {
    fun prepare(text: Spannable) {
        for (span in text.getSpans(0, text.length, CharacterStyle::class.java)) {
            if (span is ClickableSpan || span is MentionSpan) continue
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }
}
