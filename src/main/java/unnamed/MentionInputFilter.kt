package unnamed

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.widget.EditText

/**
 * First input filter of a StyleableEditText with mentions: input that carries a piece of a mention
 * (text pasted from inside "@name", without its "@") comes in as plain text, so only whole
 * mentions keep their [MentionSpan].
 */
class MentionInputFilter(val editText: EditText) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        if (source !is Spanned) return null
        val spans = source.getSpans(start, end, MentionSpan::class.java)
        val partial = spans.filter { span ->
            val spanStart = source.getSpanStart(span)
            spanStart < start || source[spanStart] != '@'
        }
        if (partial.isEmpty()) return null
        val result = SpannableString(source.subSequence(start, end))
        for (span in result.getSpans(0, result.length, MentionSpan::class.java)) {
            if (partial.contains(span)) result.removeSpan(span)
        }
        return result
    }
}
