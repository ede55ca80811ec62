package unnamed

import io.ktor.util.escapeHTML
import java.util.UUID

/**
 * A link to content inside the app (a book, insight, post or user), shown as a card. Its content
 * is the link, [linkUser] the uid of the linked content's owner. Its markup is a self-closing
 * applink tag.
 */
data class AppLinkItem(
    override var id: String = UUID.randomUUID().toString(),
    override var itemType: Int = 14,
    override var alignment: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
    var linkUser: String = "",
) : ContentItem {

    override fun toHtml(): String = ContentTagParser.buildTag(
        "applink",
        attributes = linkedMapOf("id" to id, "linkuser" to linkUser.escapeHTML(), "url" to caption.toString().escapeHTML()),
        inclusive = false
    )
}
