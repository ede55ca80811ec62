package unnamed

import android.os.Bundle
import android.view.Gravity
import com.evrovan.erudirereader.editor.WebCrawler
import io.ktor.util.escapeHTML
import java.util.LinkedHashMap
import java.util.UUID

/**
 * With the default itemType of 6, both isText and isImage return false.
 */
data class LinkItem(
    override var id: String = UUID.randomUUID().toString(),
    override var itemType: Int = 6,
    override var alignment: Int = Gravity.START or Gravity.TOP,
    override var selected: Boolean = true,
    override var tag: Any = Any(),
    override var cursorPosition: Int = -1,
    override var content: CharSequence = "\u200E", // left-to-right mark
    override var indentLevel: Int = 0,
    var embedData: WebCrawler.UrlData? = null,
    var width: Int = -1,
    var height: Int = -1
) : ContentItem {

    /** The preview's state: 0 none yet, 1 fetching, 2 fetched ([urlData] holds it). */
    var state: Int = 0

    /** The uid of the user whose content the link points at, when known (handed on with a picked link). */
    @JvmField
    var targetId: String? = null

    var status: Int
        get() = state
        set(value) {
            state = value
        }

    /** The preview image's size (-1 while unknown). */
    val imageWidth: Int
        get() = width
    val imageHeight: Int
        get() = height

    /** The fetched preview of the link. */
    var urlData: WebCrawler.UrlData?
        get() = embedData
        set(value) {
            embedData = value
        }

    override fun isText(): Boolean = itemType == 0

    override fun isImage(): Boolean = itemType == 1

    override fun saveState(bundle: Bundle) {
        bundle.putParcelable("embedData", embedData)
        bundle.putInt("width", width)
        bundle.putInt("height", height)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        this.embedData = bundle.getParcelable("embedData")
        // Passing the current value as default keeps -1 (unknown size) when the bundle lacks the
        // key.
        this.width = bundle.getInt("width", width)
        this.height = bundle.getInt("height", height)
    }

    override fun toHtml(): String {
        val html = StringBuilder()
        // An empty item still writes a url attribute, set to an empty string.
        val url = if (!isEmpty()) caption.toString() else ""
        // LinkedHashMap keeps insertion order, so attributes come out as id, url, then width and
        // height.
        val attributes = LinkedHashMap<String, Any>()
        attributes["id"] = id
        attributes["url"] = url.escapeHTML()
        // size is only written when both dimensions are known
        if (width != -1 && height != -1) {
            attributes["width"] = width
            attributes["height"] = height
        }
        html.append(ContentTagParser.buildTag("embed", attributes = attributes, inclusive = true))
        return html.toString()
    }

    override fun toString(): String =
        "EmbedEditorItem(id=$id, itemType=$itemType, alignment=$alignment, selected=$selected, tag=$tag, " +
            "cursorPosition=$cursorPosition, content=$content, indentLevel=$indentLevel, embedData=$embedData, " +
            "width=$width, height=$height)"
}
