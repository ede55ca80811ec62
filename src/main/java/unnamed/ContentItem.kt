package unnamed

import android.os.Bundle
import android.text.SpannableString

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

    fun isEmpty(): Boolean = ItemLatexFormatter.isBlank(this)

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

    /** A link (LinkItem's type). */
    fun isLink(): Boolean = itemType == 6

    /** A GIF, which the reader refreshes (replays) when the screen comes back. */
    fun isGifCandidate(): Boolean = isGif()

    /** A comment shown among the content. */
    fun isComment(): Boolean = this is CommentItem

    /** The topic page's names: an inline comment (a [CommentItem]) and a reply (a [RespondItem]). */
    fun isInlineComment(): Boolean = isComment()

    fun isReply(): Boolean = isRespond()

    /** A reference (respond) card (RespondItem, type 15). */
    fun isRespond(): Boolean = itemType == 15

    /** The shown text (the caption). */
    val text: CharSequence
        get() = caption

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

    // The editor's view of an item (ContentEditorAdapter, its holders, the undo history, the
    // parser). Editor item types beside the ones above: 8 title, 9 footer, 13 title image,
    // 14 app link card, 15 reference (respond) card.

    fun isTitle(): Boolean = itemType == 8

    fun isSubtitle(): Boolean = itemType == 9

    /** The title image above the title. */
    fun isHeader(): Boolean = itemType == 13

    /** An app link card. */
    fun isCheckable(): Boolean = itemType == 14

    /** A reference (respond) card. */
    fun isDivider(): Boolean = ItemLatexFormatter.isDivider(this)

    /** The item has the editor's focus: it is the selected one. */
    fun isFocused(): Boolean = ItemLatexFormatter.isRule(this)

    fun isParagraph(): Boolean = ItemLatexFormatter.isParagraph(this)

    fun isQuoted(): Boolean = ItemLatexFormatter.isStructural(this)

    /** An image (media tag without video). */
    fun isQuoteBlock(): Boolean = ItemLatexFormatter.isQuoteBlock(this)

    /** A video (media tag with video). */
    fun isSeparator(): Boolean = ItemLatexFormatter.isSeparator(this)

    fun isLinkOrText(): Boolean = ItemLatexFormatter.isLinkOrText(this)

    fun isCodeSpan(): Boolean = ItemLatexFormatter.isCodeSpan(this)

    fun isFooter(): Boolean = ItemLatexFormatter.isFooter(this)

    fun isImageItem(): Boolean = ItemLatexFormatter.isImage(this)

    fun isMediaBlock(): Boolean = ItemLatexFormatter.isMediaBlock(this)

    fun isTable(): Boolean = ItemLatexFormatter.isTable(this)

    fun isMarkup(): Boolean = ItemLatexFormatter.isMarkup(this)

    fun isStrikethroughText(): Boolean = ItemLatexFormatter.isStrikethrough(this)

    fun isInlineStyled(): Boolean = ItemLatexFormatter.isInlineStyled(this)

    fun isHtmlBlock(): Boolean = ItemLatexFormatter.isHtmlBlock(this)

    fun isCollapsed(): Boolean = ItemLatexFormatter.isCollapsedGroup(this)

    fun isExpanded(): Boolean = ItemLatexFormatter.isExpandedGroup(this)

    fun isColorType(): Boolean = ItemLatexFormatter.isColorType(this)

    fun isLeafBlock(): Boolean = ItemLatexFormatter.isLeafBlock(this)

    fun isBreak(): Boolean = ItemLatexFormatter.isBreak(this)

    fun isTableElement(): Boolean = isList()

    /** The content without its leading marks. */
    fun getStrippedText(): CharSequence = ItemLatexFormatter.stripLeadingMarks(this)

    fun getPlaceholderText(): CharSequence = ItemLatexFormatter.trimNewlinesAndMarks(this)

    /** The content without marks and surrounding white space, as it is shown or joined. */
    fun getDisplayText(): CharSequence = ItemLatexFormatter.trimSpaceAndMarks(this)

    fun getTitleText(): CharSequence = caption

    fun toSpannable(content: CharSequence): SpannableString = ItemLatexFormatter.capitalizeFirst(this, content)

    /** The item's tag for the saved markup. */
    fun toMarkup(): String = toHtml()

    /** Writes the item's own fields (the shared ones are written by [toBundle]). */
    fun writeToBundle(bundle: Bundle) = saveState(bundle)

    fun saveToBundle(bundle: Bundle) = writeToBundle(bundle)

    /** Reads every field the bundle holds; a missing key keeps the field as it is. */
    fun readFromBundle(bundle: Bundle) {
        ItemLatexFormatter.fromBundle(this, bundle)
        restoreState(bundle)
    }

    /** The whole item as a bundle ([fromBundle] reads it back). */
    fun toBundle(): Bundle = ItemLatexFormatter.toBundle(this)

    /** Applies an undo or redo state: the shared fields it holds, and the item's own when it has any. */
    fun updateFromBundle(bundle: Bundle) {
        ItemLatexFormatter.fromBundle(this, bundle)
        if (bundle.keySet().any { it !in ItemLatexFormatter.SHARED_KEYS }) readFromBundle(bundle)
    }

    fun hasContent(): Boolean = !isEmpty()

    /** Text items that carry an alignment. */
    fun supportsAlignment(): Boolean = canAlign()

    /** A plain paragraph: backspace at its start merges it into the item above. */
    fun isEditable(): Boolean = itemType == 0

    fun canIndent(): Boolean = isIndentable()

    /** An entry of a numbered list. */
    fun isNumbered(): Boolean = false

    /** An item that ends a numbered list at its level (a bulleted entry). */
    fun breaksNumbering(): Boolean = false

    /** Text that counts toward the word count. */
    fun isBody(): Boolean = isTextItem() || itemType == 10 || itemType == 11

    /** Preformatted text keeps its line breaks. */
    fun isMultiline(): Boolean = keepsLineBreaks()

    fun isPanel(): Boolean = isComicPanel()

    /** Media, collages and the title image: no text styles apply. */
    fun isMediaItem(): Boolean = isComicPanel() || itemType == 12 || itemType == 13

    /** Embeds, equations, app links and references: no text styles apply. */
    fun isEmbedItem(): Boolean = itemType == 6 || itemType == 7 || itemType == 14 || itemType == 15

    /** The trailing "add panel" entry of a panel list. */
    fun isPlaceholder(): Boolean = id == "panelPlaceholder"

    fun isReadOnly(): Boolean = isPlaceholder()

    companion object {
        /** Item types whose items take another type in place (the text kinds). */
        fun isUpdatableType(type: Int): Boolean = type in 0..3 || type == 10 || type == 11
    }
}
