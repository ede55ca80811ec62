/*
 * Text span that paints a background color behind its characters, pale yellow unless changed.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle

class HighlightSpan : CharacterStyle() {
    var highlightColor: Int = Color.parseColor("#F5E595")

    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = highlightColor
    }
}
