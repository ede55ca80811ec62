package unnamed

import android.os.Bundle

/**
 * One item of a chapter's or insight's content, as the parser builds it and the editor and the
 * reader show it. Item types: 0 paragraph, 1 list entry, 2 quote, 3 heading, 4 image, 5 video,
 * 6 embed, 7 equation, 10 caption, 11 preformatted, 12 collage, 13 GIF.
 * Content starts with a U+200E left-to-right mark.
 */
interface ContentItem {
    var id: String
    var itemType: Int
    var alignment: Int
    var selected: Boolean
    var tag: Any
    var cursorPosition: Int
    var content: CharSequence
    var indentLevel: Int

    /** The content without its leading left-to-right mark. */
    val caption: CharSequence
        get() = if (content.startsWith("\u200E") || content.startsWith("\u200e")) content.subSequence(1, content.length) else content

    val isEmpty: Boolean
        get() = caption.isBlank()

    val title: CharSequence
        get() = caption

    /** The link an embed, hashtag or mention item points at: its text. */
    val link: CharSequence
        get() = caption

    val embed: Boolean
        get() = itemType == 6

    fun isText(): Boolean = itemType == 0

    fun isImage(): Boolean = itemType == 4

    fun isList(): Boolean = itemType == 1

    fun isHeading(): Boolean = itemType == 3

    fun isVideo(): Boolean = itemType == 5

    fun isComicPanel(): Boolean = itemType == 4 || itemType == 5

    fun isGif(): Boolean = itemType == 13

    fun isGifEntry(): Boolean = isGif()

    /** Whether the item is a paragraph-like text item (paragraph, list entry, quote, heading). */
    fun isTextItem(): Boolean = itemType in 0..3

    /** A locked item (of a paid chapter not yet unlocked) shows no bookmark marker. */
    fun isLocked(): Boolean = false

    fun typeName(): String = javaClass.simpleName

    fun saveState(bundle: Bundle) {
        bundle.putString("id", id)
        bundle.putInt("itemType", itemType)
        bundle.putInt("alignment", alignment)
        bundle.putInt("indentLevel", indentLevel)
        bundle.putCharSequence("content", content)
    }

    fun restoreState(bundle: Bundle) {
        id = bundle.getString("id", id)
        itemType = bundle.getInt("itemType", itemType)
        alignment = bundle.getInt("alignment", alignment)
        indentLevel = bundle.getInt("indentLevel", indentLevel)
        content = bundle.getCharSequence("content", content)
    }

    fun toHtml(): String = caption.toString()
}
