/*
 * A content item whose only behaviour beyond its fields is toHtml, which writes a reference tag
 * built from the item id, its caption and the attached RespondData.
 */
package unnamed

import com.evrovan.erudirereader.model.miscellaneous.RespondData
import io.ktor.util.escapeHTML
import java.util.UUID

/**
 * A reference to a respond (type 15): its content is the respond's share link, [respondData] the
 * respond it points at. Its markup is a reference tag (ContentTagParser reads it back).
 */
data class RespondItem(
    override var id: String = UUID.randomUUID().toString(),
    override var itemType: Int = 15,
    override var alignment: Int = android.view.Gravity.START or android.view.Gravity.TOP,
    override var selected: Boolean = false,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
    @JvmField var respondData: RespondData? = null,
) : ContentItem {

    /**
     * Alias of respondData: reading or writing either touches the same field.
     */
    var respond: RespondData?
        get() = respondData
        set(value) {
            respondData = value
        }

    override fun toHtml(): String {
        // A missing respondData still yields a full tag: string attributes fall back to empty
        // through orEmpty, and start and end come from a fresh RespondData().
        val data = respondData ?: RespondData()
        // linkedMapOf keeps insertion order, so the attributes are written in the order listed.
        return ContentTagParser.buildTag(
            "reference",
            attributes = linkedMapOf(
                "id" to id,
                "url" to caption.toString().escapeHTML(),
                "linkuser" to data.userUid.orEmpty().escapeHTML(),
                "respondtext" to data.content.orEmpty().escapeHTML(),
                "respondcol" to data.collection.orEmpty(),
                "respondcontext" to data.contextUid.orEmpty(),
                "respondcontent" to data.contentUid.orEmpty(),
                "responduid" to data.itemId.orEmpty(),
                "respondstart" to data.start,
                "respondend" to data.end
            ),
            inclusive = false
        )
    }
}
