package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import io.ktor.util.escapeHTML
import java.util.UUID

/**
 * A text item of the content: paragraph (type 0), list entry (1), quote (2), heading (3), caption
 * (10) or preformatted text (11). Its markup is the tag the parser reads back: p, li, quote or
 * blockquote, h, caption, pre.
 */
data class ParagraphItem(
    override var itemType: Int = 0,
    override var id: String = UUID.randomUUID().toString(),
    override var alignment: Int = Gravity.START or Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
    /** A paragraph break (extra space) follows the item. */
    var hasParagraphBreak: Boolean = false,
    /** A heading is the main one. */
    var mainHeader: Boolean = false,
    /** A list entry is numbered; [number] is its number. */
    var orderedList: Boolean = false,
    var number: Int = 1,
    /** A quote is a block quote. */
    var blockQuote: Boolean = false,
) : TextItem(), ContentItem, UpdatableListItem {

    fun isQuote(): Boolean = itemType == 2

    // The names ContentTagParser sets these under.
    var breakAfter: Boolean
        get() = hasParagraphBreak
        set(value) {
            hasParagraphBreak = value
        }

    var isMain: Boolean
        get() = mainHeader
        set(value) {
            mainHeader = value
        }

    var ordered: Boolean
        get() = orderedList
        set(value) {
            orderedList = value
        }

    var isBlockquote: Boolean
        get() = blockQuote
        set(value) {
            blockQuote = value
        }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putBoolean("hasParagraphBreak", hasParagraphBreak)
        bundle.putBoolean("mainHeader", mainHeader)
        bundle.putBoolean("orderedList", orderedList)
        bundle.putInt("number", number)
        bundle.putBoolean("blockQuote", blockQuote)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        hasParagraphBreak = bundle.getBoolean("hasParagraphBreak", hasParagraphBreak)
        mainHeader = bundle.getBoolean("mainHeader", mainHeader)
        orderedList = bundle.getBoolean("orderedList", orderedList)
        number = bundle.getInt("number", number)
        blockQuote = bundle.getBoolean("blockQuote", blockQuote)
    }

    override fun toHtml(): String {
        val attributes = LinkedHashMap<String, Any>()
        attributes["id"] = id
        if (itemType != 11) attributes["align"] = alignmentName()
        if (itemType == 0 || itemType == 1 || itemType == 11) attributes["indent"] = indentLevel
        if (itemType == 0 || itemType == 2 || itemType == 3) attributes["break"] = hasParagraphBreak
        if (itemType == 3) attributes["main"] = mainHeader
        if (itemType == 1) {
            attributes["ordered"] = orderedList
            if (orderedList) attributes["number"] = number
        }
        val tagName = when (itemType) {
            1 -> "li"
            2 -> if (blockQuote) "blockquote" else "quote"
            3 -> "h"
            10 -> "caption"
            11 -> "pre"
            else -> "p"
        }
        // Headings keep plain text; the other kinds keep their styles as inline tags.
        val body = if (itemType == 3) caption.toString().escapeHTML()
        else ContentTagParser.spannedToMarkup(SpannableString(caption))
        return ContentTagParser.buildTag(tagName, body, attributes)
    }

    private fun alignmentName(): String = when (alignment and Gravity.HORIZONTAL_GRAVITY_MASK) {
        Gravity.CENTER_HORIZONTAL -> "center"
        Gravity.END, Gravity.RIGHT -> "right"
        else -> "left"
    }
}
