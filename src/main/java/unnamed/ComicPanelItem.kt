/*
 * A media entry, either an image or a video panel, in a list of editor items. Beside the common
 * ListItem fields it holds the file address, size, thumbnail, duration, storage id, uploader id
 * and an uploading flag. Nearly every ListItem predicate and text accessor is answered by
 * ItemLatexFormatter with this item. readFromBundle and writeToBundle round-trip the media fields,
 * while toBundle is also delegated to the formatter. toMarkup writes the item as a "media" tag, in
 * a video form or an image form, depending on which formatter predicate it meets.
 */
package unnamed

import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Every item gets a fresh random id and its own tag object by default, so two default-built items
 * are never equal. The default content is a one-character string, not an empty one.
 */
class ComicPanelItem(
    override var itemType: Int,
    override var id: String = UUID.randomUUID().toString(),
    override var alignment: Int = Gravity.CENTER,
    override var selected: Boolean = false,
    override var cursorPosition: Int = -1,
    override var tag: Any = Any(),
    override var content: CharSequence = "\u200E",
    override var indentLevel: Int = 0,
    @JvmField var url: String = "",
    @JvmField var width: Int = 1,
    @JvmField var height: Int = 1,
    @JvmField var thumbnailUrl: String = "",
    var duration: Long = 1L,
    var storageUid: String = "",
    var uploaderUid: String = "",
    var uploadingMedia: Boolean = false
) : ListItem {
    /**
     * Both secondary constructors start from item type 4, the type setMimeType gives to anything
     * that is not a video.
     */
    constructor() : this(4)
    /**
     * The bundle is read after the primary constructor has set its defaults, so any key missing
     * from the bundle keeps its default value.
     */
    constructor(bundle: Bundle) : this(4) {
        this.readFromBundle(bundle)
    }

    /** Caption sizes of the panel's text (18 sp and 22 sp instead of 16 sp). */
    var useDefaultSize: Boolean = false
    var useLargeSize: Boolean = false

    /** The media file's address, as the content's markup names it. */
    var sourceUrl: String
        get() = url
        set(value) {
            // sourceUrl and url are the same storage, so setting sourceUrl also changes
            // getPanelImage for image panels and the url or source attribute in toMarkup.
            url = value
        }

    /** A panel being uploaded shows its progress. */
    var isUploading: Boolean
        get() = uploadingMedia
        set(value) {
            uploadingMedia = value
        }

    /**
     * On the JVM, the isUploading property getter already takes the name isUploading(). This
     * function is renamed so the two do not clash.
     */
    @JvmName("uploading")
    fun isUploading(): Boolean = uploadingMedia

    // Getters for the Java callers that read these fields through them.
    fun getUrl(): String = url

    fun getWidth(): Int = width

    /** The picture that stands for the panel: a video's thumbnail, an image itself. */
    fun getPanelImage(): String = if (itemType == 5) thumbnailUrl else url

    fun getHeight(): Int = height

    fun setUri(uri: String) {
        url = uri
    }

    /** A video file makes a video panel (type 5), anything else an image panel (type 4). */
    fun setMimeType(mimeType: String) {
        // The test is a case-sensitive prefix check. For example, "video/mp4" gives 5, while
        // "image/png", "audio/ogg" and "Video/mp4" all give 4.
        itemType = if (mimeType.startsWith("video")) 5 else 4
    }

    fun setOwnerId(ownerId: String) {
        uploaderUid = ownerId
    }

    /**
     * The formatter fills the common fields first, and then the media keys are read. Each read
     * passes the current value as its default, so a key that is absent leaves the field unchanged.
     */
    override fun readFromBundle(bundle: Bundle) {
        ItemLatexFormatter.fromBundle(this, bundle)
        this.url = bundle.getString("url", this.url)
        this.width = bundle.getInt("width", this.width)
        this.height = bundle.getInt("height", this.height)
        this.thumbnailUrl = bundle.getString("thumbnailUrl", this.thumbnailUrl)
        this.storageUid = bundle.getString("storageUid", this.storageUid)
        this.uploaderUid = bundle.getString("uploaderUid", this.uploaderUid)
        this.duration = bundle.getLong("duration", this.duration)
    }

    /**
     * Only the seven media keys are written here, not the common ListItem fields.
     */
    override fun writeToBundle(bundle: Bundle) {
        bundle.putString("url", this.url)
        bundle.putInt("width", this.width)
        bundle.putInt("height", this.height)
        bundle.putString("thumbnailUrl", this.thumbnailUrl)
        bundle.putString("storageUid", this.storageUid)
        bundle.putString("uploaderUid", this.uploaderUid)
        bundle.putLong("duration", this.duration)
    }

    /**
     * Each predicate is answered by the formatter function called on its line, which is not always
     * the one with the matching name: isFocused asks isRule, and isQuoted asks isStructural.
     */
    override fun isMarkup(): Boolean = ItemLatexFormatter.isMarkup(this)
    override fun isStrikethroughText(): Boolean = ItemLatexFormatter.isStrikethrough(this)
    override fun isEmpty(): Boolean = ItemLatexFormatter.isBlank(this)
    override fun isInlineStyled(): Boolean = ItemLatexFormatter.isInlineStyled(this)
    override fun isFooter(): Boolean = ItemLatexFormatter.isFooter(this)
    override fun isHtmlBlock(): Boolean = ItemLatexFormatter.isHtmlBlock(this)
    override fun isFocused(): Boolean = ItemLatexFormatter.isRule(this)
    override fun isSeparator(): Boolean = ItemLatexFormatter.isSeparator(this)
    override fun isCollapsed(): Boolean = ItemLatexFormatter.isCollapsedGroup(this)
    override fun isParagraph(): Boolean = ItemLatexFormatter.isParagraph(this)
    override fun isMediaBlock(): Boolean = ItemLatexFormatter.isMediaBlock(this)
    override fun isLinkOrText(): Boolean = ItemLatexFormatter.isLinkOrText(this)
    override fun isList(): Boolean = ItemLatexFormatter.isList(this)
    override fun isCodeSpan(): Boolean = ItemLatexFormatter.isCodeSpan(this)
    override fun isExpanded(): Boolean = ItemLatexFormatter.isExpandedGroup(this)
    override fun isQuoted(): Boolean = ItemLatexFormatter.isStructural(this)
    override fun isImageItem(): Boolean = ItemLatexFormatter.isImage(this)
    override fun isDivider(): Boolean = ItemLatexFormatter.isDivider(this)
    override fun isColorType(): Boolean = ItemLatexFormatter.isColorType(this)
    override fun isHeading(): Boolean = ItemLatexFormatter.isHeading(this)
    override fun isLeafBlock(): Boolean = ItemLatexFormatter.isLeafBlock(this)
    override fun isTable(): Boolean = ItemLatexFormatter.isTable(this)
    override fun isBreak(): Boolean = ItemLatexFormatter.isBreak(this)
    override fun isQuoteBlock(): Boolean = ItemLatexFormatter.isQuoteBlock(this)

    override fun getStrippedText(): CharSequence = ItemLatexFormatter.stripLeadingMarks(this)
    override fun getPlaceholderText(): CharSequence = ItemLatexFormatter.trimNewlinesAndMarks(this)
    override fun getDisplayText(): CharSequence = ItemLatexFormatter.trimSpaceAndMarks(this)

    /**
     * All 16 constructor properties are compared, but useDefaultSize and useLargeSize are not.
     * content is compared with its own equals, so a String and a spanned text with the same
     * characters do not count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicPanelItem) return false
        return this.itemType == other.itemType && this.id == other.id && this.alignment == other.alignment && this.selected == other.selected && this.cursorPosition == other.cursorPosition && this.tag == other.tag && this.content == other.content && this.indentLevel == other.indentLevel && this.url == other.url && this.width == other.width && this.height == other.height && this.thumbnailUrl == other.thumbnailUrl && this.duration == other.duration && this.storageUid == other.storageUid && this.uploaderUid == other.uploaderUid && this.uploadingMedia == other.uploadingMedia
    }
    /**
     * The hash uses the same 16 properties that equals compares, in the same order, with each
     * boolean counted as 1 or 0. This keeps equal items on equal hashes.
     */
    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + cursorPosition.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + indentLevel.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + storageUid.hashCode()
        result = 31 * result + uploaderUid.hashCode()
        result = 31 * result + (if (uploadingMedia) 1 else 0)
        return result
    }
    /**
     * The text lists all 16 constructor properties in declaration order.
     */
    override fun toString(): String {
        return buildString {
            append("MediaEditorItem(")
            append("itemType=").append(itemType)
            append(", id=").append(id)
            append(", alignment=").append(alignment)
            append(", selected=").append(selected)
            append(", cursorPosition=").append(cursorPosition)
            append(", tag=").append(tag)
            append(", content=").append(content)
            append(", indentLevel=").append(indentLevel)
            append(", url=").append(url)
            append(", width=").append(width)
            append(", height=").append(height)
            append(", thumbnailUrl=").append(thumbnailUrl)
            append(", duration=").append(duration)
            append(", storageUid=").append(storageUid)
            append(", uploaderUid=").append(uploaderUid)
            append(", uploadingMedia=").append(uploadingMedia)
            append(")")
        }
    }
    override fun toBundle(): Bundle = ItemLatexFormatter.toBundle(this)
    /**
     * Only item types 0 and 1 are tested directly here. Types 4 and 5 are the image and video
     * panels.
     */
    override fun isTextItem(): Boolean = this.itemType == 0

    override fun isTableElement(): Boolean = this.itemType == 1

    /**
     * The separator test is checked first, so an item that meets both tests gets the video form.
     * An item that meets neither yields an empty string.
     */
    override fun toMarkup(): String {
        val stringBuilder = StringBuilder()
        if (ItemLatexFormatter.isSeparator(this)) {
            // A blank item gets empty inner markup. Otherwise the content is passed through
            // toSpannable and then converted with spannedToMarkup.
            val spanned = if (ItemLatexFormatter.isBlank(this)) {
                ""
            } else {
                ContentTagParser.spannedToMarkup(toSpannable(this.content))
            }

            // LinkedHashMap iterates in insertion order, so the attributes reach buildTag in the
            // order they are put here.
            val attributes = LinkedHashMap<String, Any>()
            attributes["id"] = this.id
            // The storage id is only written when one is known
            if (this.storageUid.isNotEmpty()) {
                attributes["sid"] = this.storageUid
            }
            attributes["uploderId"] = this.uploaderUid
            // For example, Gravity.CENTER gives "center" and Gravity.END gives "right". Any other
            // value, including Gravity.START, gives "left".
            attributes["align"] = when (this.alignment) {
                Gravity.CENTER -> "center"
                Gravity.END -> "right"
                else -> "left"
            }
            // In the video form, the url attribute carries the thumbnail and source carries the
            // file itself. Width and height are not written.
            attributes["url"] = this.thumbnailUrl
            attributes["video"] = true
            attributes["duration"] = this.duration
            attributes["source"] = this.url

            stringBuilder.append(
                ContentTagParser.buildTag("media", spanned, attributes)
            )
        } else if (ItemLatexFormatter.isQuoteBlock(this)) {
            val spanned = if (ItemLatexFormatter.isBlank(this)) {
                ""
            } else {
                ContentTagParser.spannedToMarkup(toSpannable(this.content))
            }

            val attributes = LinkedHashMap<String, Any>()
            attributes["id"] = this.id
            if (this.storageUid.isNotEmpty()) {
                attributes["sid"] = this.storageUid
            }
            attributes["uploderId"] = this.uploaderUid
            attributes["align"] = when (this.alignment) {
                Gravity.CENTER -> "center"
                Gravity.END -> "right"
                else -> "left"
            }
            // The image form writes the size and the file address as url, without a thumbnail, a
            // duration or a video flag.
            attributes["width"] = this.width
            attributes["height"] = this.height
            attributes["url"] = this.url

            stringBuilder.append(
                ContentTagParser.buildTag("media", spanned, attributes)
            )
        }

        return stringBuilder.toString()
    }

    /**
     * Both toMarkup branches depend on this to turn the content into spans before converting it to
     * markup.
     */
    override fun toSpannable(content: CharSequence): SpannableString = ItemLatexFormatter.capitalizeFirst(this, content)
}

// The accessor forms the media row (MediaItemViewHolder) calls.
fun ComicPanelItem.getThumbnailUrl(): String = thumbnailUrl

/** The media file's address. */
val ComicPanelItem.path: String
    get() = url

/** The caption is hidden while it is empty. */
fun ComicPanelItem.isContentHidden(): Boolean = ItemLatexFormatter.isContentEmpty(this)

