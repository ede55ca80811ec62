package unnamed

import io.ktor.util.escapeHTML
import java.util.UUID

/**
 * An equation item (type 7): its content is the formula's LaTeX, and its indent level sets the
 * size the formula is drawn at. Its markup is an equation tag.
 */
data class IndentedItem(
    override var id: String = UUID.randomUUID().toString(),
    override var itemType: Int = 7,
    override var alignment: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
) : ContentItem {

    /** The formula's size step (its indent level). */
    val indent: Float
        get() = indentLevel.toFloat()

    /** The LaTeX, without the leading left-to-right mark. */
    fun contentText(): CharSequence = caption

    override fun toHtml(): String =
        ContentTagParser.buildTag("equation", caption.toString().escapeHTML(), linkedMapOf("id" to id, "indent" to indentLevel))
}
