package unnamed

import java.util.UUID

/**
 * The editor's title row (type 8) or footer row (type 9). Their text is the content's title and
 * description, kept apart from the body, so they write no markup.
 */
data class TitleFooterItem(
    override var itemType: Int = 8,
    override var id: String = UUID.randomUUID().toString(),
    override var alignment: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
) : ContentItem {

    override fun toHtml(): String = ""
}
