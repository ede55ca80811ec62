package unnamed

import com.evrovan.erudirereader.model.miscellaneous.RespondData
import io.ktor.util.escapeHTML
import java.util.UUID

/**
 * A reference (respond) card in content: a quoted piece of other content. Its content is the
 * link to that content, [respondData] what is quoted and where from. Its markup is a self-closing
 * reference tag, which ContentTagParser reads back.
 */
data class ReferenceItem(
    override var id: String = UUID.randomUUID().toString(),
    override var itemType: Int = 15,
    override var alignment: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
    var respondData: RespondData? = null,
) : ContentItem {

    override fun toHtml(): String {
        val attributes = linkedMapOf<String, Any>("id" to id, "url" to caption.toString().escapeHTML())
        respondData?.let { data ->
            attributes["respondtext"] = data.content.orEmpty().escapeHTML()
            attributes["respondcol"] = data.collection.orEmpty()
            attributes["respondcontext"] = data.contextUid.orEmpty()
            attributes["respondcontent"] = data.contentUid.orEmpty()
            attributes["linkuser"] = data.userUid.orEmpty()
            attributes["responduid"] = data.itemId.orEmpty()
            attributes["respondstart"] = data.start
            attributes["respondend"] = data.end
        }
        return ContentTagParser.buildTag("reference", attributes = attributes, inclusive = false)
    }
}
