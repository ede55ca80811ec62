/*
 * Converts stored content markup, a string of angle-bracket tags with attributes, into styled
 * text, plain text, SSML, length-bounded chunks, media descriptors and editor list items, and
 * turns styled text back into markup. Every forward path first builds a TagNode tree, whose
 * constructor parses attributes and children with regular expressions, then walks that tree with
 * one of its renderers. The plain-text and SSML renderers share one TextCounter through their
 * recursion, so a character limit applies to the whole output rather than to each node. The
 * reverse path reads spans run by run and wraps each run in tags.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import com.evrovan.erudirereader.editor.editoritems.CollageEditorItem
import com.evrovan.erudirereader.editor.spans.EditorBoldStyleSpan
import com.evrovan.erudirereader.editor.spans.EditorForegroundColorSpan
import com.evrovan.erudirereader.editor.spans.EditorItalicStyleSpan
import com.evrovan.erudirereader.editor.spans.EditorLinkSpan
import com.evrovan.erudirereader.editor.spans.EditorStrikethroughSpan
import com.evrovan.erudirereader.editor.spans.EditorStyleSpan
import com.evrovan.erudirereader.model.miscellaneous.RespondData
import java.util.regex.Pattern
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContentTagParser
{
    /** The parser, under the name the Java callers read it by. */
    @JvmField
    val instance: ContentTagParser = this


    // Matches one tag, either self-closing or with a body closed by the same name (the \1
    // backreference). Group 1 is the name, group 2 the raw attribute text or null, and group 3 the
    // body, which is null for the self-closing form. The body is matched lazily and may itself
    // contain tags, so nested markup stays in group 3 for the child node to parse. For example "<p
    // align=center>Hi <b>x</b></p>" gives "p", "align=center" and "Hi <b>x</b>".
    private val mPattern = Pattern.compile("<\\s*(\\w+)\\s*([^>]+)?(?:(?:\\s*/>)|(?:\\s*>([\\s\\w\\p{P}\\p{S}]*?)</\\s*\\1\\s*>))")
    // Reads name=value pairs from the attribute text. Group 2 holds a double-quoted value and
    // group 3 an unquoted one that ends at whitespace; names are letters only, and values may not
    // contain quotes or square brackets. For example 'url="a b" id=7' yields url→"a b" and id→"7".
    private val attributePattern = Pattern.compile("([A-Za-z]+)=(?:\"([^\"\\[\\]]+)\"|([^\\s\"\\[\\]]+))")
    // Same shape as mPattern, but only media and collage tags match, so any other tag stays inside
    // the surrounding text at the top level.
    private val mediaCollagePattern by lazy { compileTagPattern("media", "collage") }
    private val mentionPattern by lazy { compileTagPattern("mention") }

    // Null or empty markup returns "" without building a tree. Otherwise the result comes from
    // spannableString with no limit, and the root's empty tag adds no span of its own.
    @JvmStatic
    fun stripTags(markup: String?): CharSequence =
        if (markup.isNullOrEmpty()) ""
        else TagNode(markup).spannableString()

    // Cuts markup into pieces meant to stay near maxLen characters by running chunkNode over the
    // whole tree. Most pieces are SSML, but leaf text that had to be split is plain normalized
    // text.
    fun splitIntoChunks(raw: String, maxLen: Int): List<String> {
        val chunks = mutableListOf<String>()
        val root = TagNode(raw)
        val remainder = chunkNode(root, maxLen, chunks)
        // chunkNode returns whatever it did not push into chunks, such as a tree whose SSML
        // already fits, and that text becomes the last chunk.
        if (remainder.length > 0) chunks.add(remainder)
        return chunks
    }

    // Renders with limit -1, meaning no limit, through TagNode.text. The root's empty tag adds no
    // framing, and trim removes the newlines that paragraph framing leaves at the ends.
    fun toPlainText(markup: String?): String =
    if (markup.isNullOrEmpty()) ""
    else TagNode("", null, markup).text(-1, TextCounter()).trim()

    // maxLen becomes ssmlString's character limit: output past it is cut and ended with "...", not
    // split into pieces.
    fun toSsml(raw: String, maxLen: Int): String {
        if (raw.isEmpty()) return ""
        val root = TagNode(raw)
        val ssml = root.ssmlString(maxLen)
        return ssml
    }

    // Moves the regex parsing onto Dispatchers.Default; the items are the same as a direct
    // parseEditorItems call would give.
    suspend fun buildEditorItemsV2(text: String): List<ListItem> =
        withContext(Dispatchers.Default) {
            parseEditorItems(text)
        }

    // One image or video found by parseMediaItems. Any field left unset keeps the default shown
    // here.
    data class ContentMedia(
        @JvmField var id: String = "",
        @JvmField var url: String = "",
        var thumbnailUrl: String = "",
        var width: Int = 0,
        var height: Int = 0,
        @JvmField var mediaType: Int = 1,
        var storageUid: String = "",
        var uploader: String = ""
    )

    // Builds the mPattern expression with the tag name limited to the given alternatives, so
    // ("media", "collage") gives the group (media|collage). The names are inserted unescaped and
    // must be plain words.
    private fun compileTagPattern(vararg tags: String): Pattern {
        val tagAlternation = tags.joinToString("|")
        return Pattern.compile("<\\s*($tagAlternation)\\s*([^>]+)?(?:(?:\\s*/>)|(?:\\s*>([\\s\\w\\p{P}\\p{S}]*?)</\\s*\\1\\s*>))")
    }

    // Null markup gives an empty list. Only top-level media and collage tags are read, in document
    // order: each media tag gives one entry, each collage gives one entry per image child, and all
    // other content is skipped.
    fun parseMediaItems(markup: String?): List<ContentMedia> {
        if (markup == null) return arrayListOf()
        val media = mediaCollagePattern
        // The custom pattern shapes only this top level. Child nodes are parsed with mPattern,
        // which is how a collage's image tags are still found.
        val doc = TagNode("", null, markup, pattern = media)
        val list = mutableListOf<ContentMedia>()

        doc.children.forEach { node ->
            when (node.tag) {
                "media" -> {
                    val isVideo = node.getAttribute("video").toBoolean()
                    // A video attribute equal to "true", ignoring case as String.toBoolean does,
                    // selects 5; any other value selects 4.
                    val type = if (isVideo) 5 else 4

                    val temp = ContentMedia().apply {
                       id =  node.getAttribute("id")
                       storageUid = node.getAttribute("sid")
                       uploader = node.getAttribute("uploderId")
                    }

                    // A video entry takes its thumbnail from url and its address from source, and
                    // its width and height stay 0.
                    if (type == 5) {
                        temp.mediaType = 3
                        temp.thumbnailUrl = node.getAttribute("url")
                        temp.url = node.getAttribute("source") // video url
                    }
                    else  {
                        temp.mediaType = 1
                        // Missing or non-numeric sizes fall back to 1, not 0.
                        temp.width = node.getAttribute("width").toIntOrNull() ?: 1
                        temp.height = node.getAttribute("height").toIntOrNull() ?: 1
                        temp.url = node.getAttribute("url")
                    }
                    list += temp
                }

                "collage" -> {
                    val id = node.getAttribute("id")
                    val images = node.children.filter { it.tag == "image" }

                    list += images.map { imgNode ->
                        ContentMedia().apply {
                            // Each image id joins the collage id and the image index, so collage
                            // "c9" with index "2" gives "c9_2". The uploader is read from the
                            // collage tag, not from the image.
                            this.id = id +"_"+ imgNode.getAttribute("index")
                            url = imgNode.getAttribute("url")
                            mediaType = 1
                            storageUid = imgNode.getAttribute("sid")
                            uploader = node.getAttribute("uploderId")
                        }
                    }
                }
            }
        }
        return list
    }

    /** The items' markup (the content's text as it is stored). */
    fun joinItemText(items: List<ListItem>): String = buildMarkup(items)

    // Removes empty text items from the end only, then joins each item's toMarkup output with no
    // separator; empty items in the middle are kept. Trimming works on a copy, so the caller's
    // list is not changed.
    fun buildMarkup(items: List<ListItem>): String {
        val list = items.toMutableList()
        if (list.isNotEmpty()) {
            var trimming = true
            // Drop trailing empty text items
            while (list.size > 0 && trimming) {
                val last = list.last()
                if (last.isTextItem() && last.isEmpty()) {
                    list.removeLast()
                    continue
                }
                trimming = false
            }
        }
        // An empty list, or one holding only empty text items, yields "".
        return list.toList().map { it.toMarkup() }.joinToString("") { it }
    }

    /** A chapter's stored content as the reader's items (the same items the editor reads). */
    fun parseChapterContent(text: String?): List<ContentItem> = parseEditorItems(text.orEmpty())

    // Builds one item per recognised top-level tag, in document order; text between tags and
    // unrecognised tags produce nothing. Every item's content starts with U+200E, the
    // left-to-right mark, and most span content goes through SpanPreparer.prepare first.
    fun parseEditorItems(text: String): List<ListItem> {

        val extractedItems = mutableListOf<ListItem>()
        // Parsed with mPattern, so a tag of any name becomes a child node here.
        val doc = TagNode(text)

        doc.children.forEach { node ->
            when (node.tag) {

                "media" -> {
                    val isVideo = node.getAttribute("video").toBoolean()
                    val type = if (isVideo) 5 else 4

                    val item = ComicPanelItem(type).apply {
                        id = node.getAttribute("id")
                        storageUid = node.getAttribute("sid")
                        uploaderUid = node.getAttribute("uploderId")
                        alignment = AlignmentMapper(node.getAttribute("align"))
                        // The media tag's whole body, rendered with its spans, becomes the item's
                        // content.
                        content = TextUtils.concat("\u200e", node.spannableString().also { SpanPreparer.prepare(it) })
                    }

                    if (type == 5) {

                        item.thumbnailUrl = node.getAttribute("url")
                        item.sourceUrl = node.getAttribute("source")
                        // Duration falls back to 0 when it is missing or not a number.
                        item.duration = node.getAttribute("duration").toLongOrNull() ?: 0L
                    }
                    else {

                        item.width = node.getAttribute("width").toIntOrNull() ?: 1
                        item.height = node.getAttribute("height").toIntOrNull() ?: 1
                        item.sourceUrl = node.getAttribute("url")
                    }

                    extractedItems += item
                }

                "collage" -> {

                    val comicItem = CollageEditorItem().apply {
                        id = node.getAttribute("id")
                        alignment = AlignmentMapper(node.getAttribute("align"))
                        uploaderUid = node.getAttribute("uploderId")
                        // Only the first caption child is used. Without one, an empty Spannable is
                        // used, so the content is just the mark.
                        val caption: Spannable = node.children.firstOrNull { it.tag == "caption" }?.spannableString()
                            ?: SpannableString.valueOf("")
                        SpanPreparer.prepare(caption)
                        content = TextUtils.concat("\u200e", caption)
                    }

                    val tagImages = node.children.filter { it.tag == "image" }

                    tagImages.forEach { img ->

                        val imgIndex = img.getAttribute("index").toIntOrNull() ?: 0

                        // The image index falls back to 0 when it is missing or not a number, so
                        // several unnumbered images share index 0.
                        comicItem.collageItems.add(CollageEditorItem.CollageItem(
                            comicItem.id,
                            imgIndex,
                            img.getAttribute("url"),
                            img.getAttribute("sid")
                        ))
                    }

                    extractedItems += comicItem
                }

                "p" -> if (node.value.isNotEmpty()) {

                    // Reached only for a p tag whose body is non-empty; an empty paragraph yields
                    // no item.
                    extractedItems += ParagraphItem(0).apply {
                        id = node.getAttribute("id")
                        alignment = AlignmentMapper(node.getAttribute("align"))
                        content = TextUtils.concat("\u200e", node.spannableString().also { SpanPreparer.prepare(it) })
                        indentLevel = node.getAttribute("indent").toIntOrNull() ?: 0
                        breakAfter = node.getAttribute("break").toBoolean()
                    }
                }

                "h" -> {

                    extractedItems += ParagraphItem(3).apply {
                        id = node.getAttribute("id")
                        alignment = AlignmentMapper(node.getAttribute("align"))
                        // Joining with a String drops every span, and SpanPreparer is not called,
                        // so heading styles in the markup do not survive.
                        content = "\u200e" + node.spannableString().toString()
                        isMain = node.getAttribute("main").toBoolean()
                        breakAfter = node.getAttribute("break").toBoolean()
                    }
                }

                "li" -> {

                    extractedItems += ParagraphItem(1).apply {
                        id = node.getAttribute("id")
                        alignment = AlignmentMapper(node.getAttribute("align"))
                        content = TextUtils.concat("\u200e", node.spannableString().also { SpanPreparer.prepare(it) })
                        indentLevel = node.getAttribute("indent").toIntOrNull() ?: 0
                        ordered = node.getAttribute("ordered").toBoolean()
                        // number is set only for ordered items, defaulting to 1; unordered items
                        // keep the item's own default.
                        if (ordered) number = node.getAttribute("number").toIntOrNull() ?: 1
                    }
                }

                "applink" -> {
                    extractedItems += AppLinkItem().apply {
                        id = node.getAttribute("id")
                        linkUser = node.getAttribute("linkuser")
                        // The url attribute, after normalizeText, becomes the displayed content.
                        content = TextUtils.concat("\u200e", node.getAttribute("url").normalizeText())
                    }
                }

                "reference" -> {
                    extractedItems += ReferenceItem().apply {
                        id = node.getAttribute("id")
                        content = TextUtils.concat("\u200e", node.getAttribute("url").normalizeText())
                        respondData = RespondData().apply {
                            content = node.getAttribute("respondtext")
                            collection = node.getAttribute("respondcol")
                            shareLink = node.getAttribute("url")
                            contextUid = node.getAttribute("respondcontext")
                            contentUid = node.getAttribute("respondcontent")
                            userUid = node.getAttribute("linkuser")
                            responds = true
                            itemId = node.getAttribute("responduid")
                            // A missing or non-numeric respondstart or respondend keeps the
                            // default value.
                            start = node.getAttribute("respondstart").toIntOrNull() ?: start
                            end = node.getAttribute("respondend").toIntOrNull() ?: end
                        }
                    }
                }

                "equation" -> {

                    extractedItems += IndentedItem().apply {
                        id = node.getAttribute("id")
                        indentLevel = node.getAttribute("indent").toIntOrNull() ?: 0
                        // Unlike paragraphs, equation content skips SpanPreparer.prepare.
                        content = TextUtils.concat("\u200e", node.spannableString())
                    }
                }

                "embed" -> {

                    extractedItems += LinkItem().apply {
                        id = node.getAttribute("id")
                        content = TextUtils.concat("\u200e", node.getAttribute("url").normalizeText())
                        // Sizes are read only when a width attribute exists; then a missing or
                        // non-numeric value gives -1, so a width without a height sets height to
                        // -1.
                        if (node.attributes.containsKey("width")) {
                            width = node.getAttribute("width").toIntOrNull() ?: -1
                            height = node.getAttribute("height").toIntOrNull() ?: -1
                        }
                    }
                }

                "quote", "blockquote" -> {

                    extractedItems += ParagraphItem(2).apply {
                        id = node.getAttribute("id")
                        alignment = AlignmentMapper(node.getAttribute("align"))
                        content = TextUtils.concat("\u200e", node.spannableString().also { SpanPreparer.prepare(it) })
                        // Both tag names share one item type, and the flag records whether the tag
                        // was blockquote.
                        isBlockquote = node.tag == "blockquote"
                        breakAfter = node.getAttribute("break").toBoolean()
                    }
                }

                "caption" -> {

                    // The caption always becomes its own item, leaving any previous item as it is.
                    val list = ParagraphItem(10).apply {
                        alignment = AlignmentMapper(node.getAttribute("align"))
                    }
                    list.id = node.getAttribute("id")
                    list.content = TextUtils.concat("\u200e", node.spannableString().also { SpanPreparer.prepare(it) })
                    extractedItems += list
                }

                "pre" -> {

                    extractedItems += ParagraphItem(11).apply {
                        id = node.getAttribute("id")
                        indentLevel = node.getAttribute("indent").toIntOrNull() ?: 0
                        // Unlike paragraphs, pre reads indent but no align attribute.
                        content = TextUtils.concat("\u200e", node.spannableString().also { SpanPreparer.prepare(it) })
                    }
                }
            }
        }

        return extractedItems
    }

    // One parsed tag: tag is its name (empty for the root), content the raw attribute text, and
    // value the body. When isText is true, init splits value into child nodes with pattern and
    // drops matches named in excludedTags. Nested tags are always reparsed with mPattern and no
    // exclusions, and the whole subtree is built at construction.
    class TagNode(
        val tag: String,
        val content: String?,
        val value: String,
        val isText: Boolean = true,
        pattern: Pattern =  mPattern,
        excludedTags: Array<String> = emptyArray()
    )
    {
        /**
         * Filled once in init; if a name appears twice, the later value wins.
         */
        val attributes = mutableMapOf<String, String>()
        val children   = mutableListOf<TagNode>()

        /**
         * Builds a root node: empty tag, no attributes, value parsed with mPattern.
         */
        constructor(value: String) : this("", null, value)

        init {
            if (!content.isNullOrEmpty()){
                val attrMatcher = attributePattern.matcher(content)
                while (attrMatcher.find()) {
                    val k = attrMatcher.group(1)
                    // Exactly one of the quoted and unquoted groups takes part in a match, so one
                    // of them supplies the value.
                    val v = attrMatcher.group(2) ?: attrMatcher.group(3)
                    attributes[k] = v
                }
            }
            // parse children
            if (isText) {
                val list = mutableListOf<TagNode>()

                // Scans value from left to right; lastEnd marks where the previous tag ended, so
                // the text between two tags becomes its own child.
                val matcher = pattern.matcher(value)
                var lastEnd = 0
                var index = 0
                val textChunkFactory = TextChunkFactory(this)
                while (matcher.find()) {
                    // text before this inline tag
                    if (lastEnd != matcher.start()) {
                        val snippet = value.substring(lastEnd, matcher.start())
                        // index numbers the children in order and is passed with each text piece
                        // to TextChunkFactory.
                        list += textChunkFactory.create(snippet, index++)

                    }
                    // An excluded tag still moves lastEnd past its match, so its whole text, body
                    // included, is left out of the tree.
                    if (matcher.group(1) !in excludedTags) {
                        val tagAttributes = matcher.group(2).orEmpty()
                        val subText    = matcher.group(3).orEmpty()
                        val subNode = TagNode(
                            tag          = matcher.group(1),
                            content      = tagAttributes,
                            value        = subText,
                            isText       = matcher.group(3)!= null,
                        ).also { index++ }
                        list += subNode
                    }
                    lastEnd = matcher.end()
                }
                // leftover tail as a text‐leaf; a blank tail is dropped unless it is a single newline
                if (lastEnd < value.length) {
                    val tail = value.substring(lastEnd)
                    val skipTail = tail.trim().isEmpty() && tail != "\n"
                    if (!skipTail)  list += textChunkFactory.create(tail, index)
                }

                children.addAll(list)
            }
        }

        private fun hasChildren(): Boolean = children.isNotEmpty()
        fun getAttribute(name:String) = attributes[name].orEmpty()
        /**
         * Puts this node's span over the whole builder and returns the same builder; tags without
         * a case, the root's empty tag among them, leave it unchanged.
         */
        fun applySpans(span: SpannableStringBuilder): SpannableStringBuilder {

            when (tag) {
                "fg" ->  span.setSpan(EditorForegroundColorSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "b" -> span.setSpan(EditorBoldStyleSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "i" -> span.setSpan(EditorItalicStyleSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "u" -> span.setSpan(EditorUnderlineSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "sub" -> {
                    span.setSpan(SubscriptSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // sub and sup also shrink the text to 70% of the surrounding size.
                    span.setSpan(RelativeSizeSpan(0.7f), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                "sup" ->  {
                    span.setSpan(SuperscriptSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(RelativeSizeSpan(0.7f), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                "stroked" -> span.setSpan(EditorStrikethroughSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "highlight" -> span.setSpan(EditorHighlightSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "format" -> span.setSpan(EditorFormatSpan(), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "mention" -> span.setSpan(EditorMentionSpan(getAttribute("id"), getAttribute("url")), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                "link" -> span.setSpan(EditorLinkSpan(span.toString(), getAttribute("url")), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }

        /**
         * Frames text by this node's tag for plain output: a p with "Hi" gives "\nHi.\n", and an
         * li with number=3 gives "\n3. Hi.\n" (the marker is "*" when there is no number). Other
         * tags return the text unchanged.
         */
        private fun wrapText(text: String): String = when(tag){
            "p","media" -> "\n"+text+".\n"
            "note","quote","blockquote" -> "\n\""+text+"\".\n"
            "li" -> "\n"+getAttribute("number").ifEmpty { "*" }+". "+text+".\n"
            else -> text
        }

        /**
         * Collects plain text from the subtree, then frames it with wrapText. With limit -1 there
         * is no limit; otherwise counter, shared by the whole recursion, holds the characters
         * emitted so far, and each level stops once counter reaches limit. Children with isText
         * false supply their normalized value, containers recurse, and a childless container with
         * a url attribute adds " url ".
         */
        fun text(limit: Int,counter: TextCounter): String {
            val sb = StringBuilder()
            for (child in children) {
                if (!child.isText) {
                    if (limit == -1 || counter.length < limit) {
                        val text = child.value.normalizeText()
                        if (limit != -1 && text != "\r" && counter.length + text.length > limit){
                            // Cuts the piece to fit and adds "...", which counter also counts.
                            // With limit 10, counter 6 and an 8-character text, this gives
                            // "abcd..." and counter 13, after which no level adds more child text.
                            // A lone "\r" is never cut.
                            val t = text.substring(0, limit - counter.length) + "..."
                            sb.append(child.wrapText(t))
                            counter.length += t.length
                            break
                        }else {
                            counter.length+=text.length
                            sb.append(child.wrapText(text))
                        }
                    } else break
                } else {
                    if (child.hasChildren()) {
                        if (limit == -1 || counter.length < limit) sb.append(child.text(limit,counter)) else break
                    } else {
                        if (child.attributes.containsKey("url")) {
                            if (limit == -1 || counter.length < limit) sb.append(" ").append(child.getAttribute("url")).append(" ") else break
                        }
                    }
                }
            }
            // Even when the collected text is empty, tags such as p still add their framing,
            // giving "\n.\n".
            return wrapText(sb.toString())
        }

        /**
         * Follows text()'s walk and limit rules, but values are not normalized and each piece is
         * framed with decorateSsml. With the defaults there is no limit.
         */
        fun ssmlString(limit: Int = -1, counter: TextCounter = TextCounter()): String {
            val result = buildString {
                for (child in children) {
                    if (!child.isText) {
                        if (limit == -1 || counter.length < limit) {
                            // The cut piece ends in "...", and counter includes those three
                            // characters, as in text().
                            if (limit != -1 && child.value != "\r" && counter.length + child.value.length > limit){
                                val segment = child.value.substring(0, limit - counter.length)
                                val text = segment.plus("...")
                                append(child.decorateSsml(text))
                                counter.length += text.length
                                break
                            }else {
                                counter.length +=child.value.length
                                append(child.decorateSsml(child.value))
                            }
                        } else break
                    } else {
                        if (child.hasChildren()) {
                            if (limit == -1 || counter.length < limit) append(child.ssmlString(limit,counter)) else break
                        } else {
                            if (child.attributes.containsKey("url")) {
                                if (limit == -1 || counter.length < limit) append(" ").append(child.getAttribute("url")).append(" ") else break
                            }
                        }
                    }
                }
            }
            // An empty subtree yields "" rather than bare pauses or empty p elements.
            return if (result.isEmpty()) "" else decorateSsml(result)
        }

        /**
         * Wraps text in SSML by tag. p and media get a 100ms break before a p element, plus a
         * 200ms break for a p with break=true; headings get moderate emphasis and a 1s pause when
         * main=true, otherwise 600ms; captions and quotes get a trailing 600ms pause; notes get
         * strong emphasis. A plain p with "Hi" gives \n<break time="100ms"/><p>Hi</p>\n.
         */
        fun decorateSsml(text: String): String {

            return when (tag){
                "p", "media" -> "\n<break time=\"100ms\"/>"+(if (tag == "p" && getAttribute("break").toBoolean()) "<break time=\"200ms\"/>" else "")+"<p>"+text+"</p>\n"
                "caption","quote","blockquote" -> text+"\n<break time=\"600ms\"/>"
                "note" -> "\n<emphasis level=\"strong\">\n" + text + ".\n</emphasis>\n"
                "h" -> "\n<p><emphasis level=\"moderate\">"+"\n"+text+".\n"+"</emphasis></p>\n<break time=\""+(if (getAttribute("main").toBoolean()) "1s" else "600ms")+"\"/>"
                "li" -> "\n"+getAttribute("number").let { if (it.isNotEmpty()) "$it. " else "" }+text+".\n"
                else -> text
            }
        }

        /**
         * Builds styled text for the subtree. offset is where this node's output starts in the
         * full result, so limit is compared with absolute positions instead of a shared counter,
         * and each child gets its own start as offset. limit -1 means no limit.
         */
        fun spannableString(offset: Int = 0, limit: Int = -1): SpannableStringBuilder {
            val spannedOutput = SpannableStringBuilder()

            for (child in children) {
                val start = spannedOutput.length + offset

                if (!child.isText) {
                    if (limit == -1 || start < limit) {
                        val text = child.value.normalizeText()
                        if (limit == -1) {
                            val span = SpannableStringBuilder(text)
                            span.let(child::applySpans)
                            spannedOutput.append(span)
                        } else {
                            // A piece that would pass limit is cut there and given "...": start 8,
                            // limit 10 and "abcdef" give "ab...", styled with the child's span,
                            // and the loop ends.
                            if (start + text.length <= limit) {
                                val span = SpannableStringBuilder(text)
                                span.let(child::applySpans)
                                spannedOutput.append(span)
                            } else {
                                val segment = text.substring(0, limit - start).plus("...")
                                val span = SpannableStringBuilder(segment)
                                span.let(child::applySpans)
                                spannedOutput.append(span)
                                break
                            }
                        }
                    } else break
                } else {
                    // Containers with no children, such as self-closing tags, add nothing here,
                    // whereas text() writes out their url.
                    if (child.hasChildren()) spannedOutput.append(child.spannableString(start, limit))
                }
            }

            // Applied after the children are appended, so this node's span covers all of their
            // text and styles nest the way the tags do.
            this.applySpans(spannedOutput)
            return spannedOutput
        }


    }

    // Turns styled text into markup one run at a time. A run reaches to the next span boundary and
    // is wrapped in the tags of every span covering it. Because of this, one span over several
    // runs gives separate tags: bold over "ab" with a link on "b" gives <b>a</b><b><link
    // url="…">b</link></b>.
    @JvmStatic
    fun spannedToMarkup(charSequence: SpannableString): String {
        val result = StringBuilder()
        var nextIndex = 0

        while (nextIndex < charSequence.length) {
            // Boundaries of every span type are found, including types that collectSpanTags
            // ignores, so a run may end where no tag changes.
            val next = charSequence.nextSpanTransition(nextIndex, charSequence.length, Any::class.java)
            val spans = charSequence.getSpans(nextIndex, next, Any::class.java)

            // Tags are applied in ascending position, so higher positions end up outermost: bold
            // (1) and fg (10) on "hi" give <fg><b>hi</b></fg>. sortedBy is stable, so tags with
            // equal positions keep getSpans order.
            val openTags = mutableListOf<SpanTag>()
            var text = charSequence.substring(nextIndex, next)

            // Collect a tag for each span
            spans.forEach { span -> collectSpanTags(span, openTags) }

            // Sort by position; tags applied later wrap the earlier ones
            openTags.sortedBy { it.position }.forEach { tag ->
                text = buildTag(tag.tag, text, tag.attributes, tag.inclusive)
            }

            result.append(text)
            nextIndex = next
        }

        return result.toString()
    }
    // Adds at most one tag per span. The first matching branch wins, spans of any other type add
    // nothing, and style spans add a tag only for plain BOLD or ITALIC.
    private fun collectSpanTags(span: Any, list: MutableList<SpanTag>) {
        when (span) {
            is EditorLinkSpan -> {
                val url = span.url
                // A link takes the default position 0, so it always ends up innermost.
                list.add(SpanTag("link", attributes = mapOf("url" to url)))
            }
            is EditorStyleSpan -> when (span.style) {
                Typeface.BOLD -> list.add(SpanTag("b", position = 1))
                Typeface.ITALIC -> list.add(SpanTag("i", position = 1))
            }
            is EditorUnderlineSpan -> list.add(SpanTag("u", position = 2))
            is SuperscriptSpan -> list.add(SpanTag("sup", position = 4))
            is SubscriptSpan -> list.add(SpanTag("sub", position = 4))
            is EditorStrikethroughSpan -> list.add(SpanTag("stroked", position = 5))
            is EditorForegroundColorSpan -> list.add(SpanTag("fg", position = 10))
            is EditorHighlightSpan -> list.add(SpanTag("highlight", position = 10))
            is EditorFormatSpan ->  list.add(SpanTag("format", position = 10))
            is EditorMentionSpan -> list.add(SpanTag("mention", attributes = mapOf("id" to span.id,"url" to span.url), position = 11))
        }
    }

    // One tag to emit: position orders the nesting in spannedToMarkup, and inclusive false makes
    // buildTag write a self-closing tag.
    class SpanTag(
        val tag: String,
        val inclusive: Boolean = true,
        val attributes: Map<String, Any> = emptyMap(),
        val position: Int = 0
    )

    // Writes each attribute as key="value" from the value's toString: ("link", "go", url→"x")
    // gives <link url="x">go</link>. With inclusive false the content is dropped and <link
    // url="x"/> is returned.
    fun buildTag(
        tag: String,
        content: String = "",
        attributes: Map<String, Any> = mutableMapOf(),
        inclusive: Boolean = true
    ): String {
        return "<$tag" +
                (if (attributes.isNotEmpty()) " " + attributes.entries.joinToString(" ") { "${it.key}=" + "\"" + it.value + "\"" } else "") +
                (if (!inclusive) "/>"
                else ">$content</$tag>")
    }
    // Splits one node's content into chunks of roughly maxLength, adds them to result, and returns
    // whatever it did not add for the caller to use as a further piece. A long container is split
    // among its children, a container that fits is returned whole as SSML, and a long leaf is
    // split by sentence.
    fun chunkNode(node: TagNode, maxLength: Int, result: MutableList<String>): String {
        val ssml = node.ssmlString()
        val current = StringBuilder()
        val appender = ChunkAppender(maxLength, result)

        when {
            // 1. Group children if node is too long
            node.children.isNotEmpty()
                    && ssml.length > maxLength -> {
                // Estimates how many chunks the SSML needs and shares the children among them.
                // SSML length 2500 and maxLength 1000 give 2.5, which rounds to 3, so 10 children
                // form groups of 3, 3, 3 and 1. The ratio is above 1 here, so chunkCount is at
                // least 1.
                val chunkCount = (ssml.length / maxLength.toFloat()).roundToInt()
                val chunkSize = (node.children.size / chunkCount.toFloat()).roundToInt().coerceAtLeast(1)

                val groups = node.children.chunked(chunkSize)
                val grouped = mutableListOf<String>()
                // Each child recurses with grouped as its result list, and its returned remainder
                // is added after it. grouped therefore holds every piece from every child in
                // order, empty remainders included.
                groups.forEach { group ->
                    group.forEach { grouped.add(chunkNode(it, maxLength, grouped)) }
                }

                // grouped cannot be empty here, because each child adds at least its remainder.
                appender.appendChunk(grouped)
            }

            // 2. Use existing SSML chunk if within length
            node.children.isNotEmpty() -> {
                // A container that fits adds nothing to result and is returned whole.
                current.append(ssml)
            }

            // 3. Leaf node, split into sentences and pieces if too long
            else -> {
                val value = node.value.normalizeText()
                if (value.length > maxLength) {
                    // Splits on ". " and puts ". " back on every piece, even the last piece, which
                    // may not have had one. A sentence still longer than maxLength is cut into
                    // slices of maxLength. With maxLength 10, "Hello there. Bye" gives "Hello
                    // ther", "e. " and "Bye. ".
                    val parts = value.split(". ")
                        .map { "$it. " }
                        .flatMap { sentence ->
                            when {
                                sentence.length > maxLength -> {
                                    (0 until sentence.length step maxLength).map {
                                        sentence.substring(it, minOf(it + maxLength, sentence.length))
                                    }
                                }
                                else -> listOf(sentence)
                            }
                        }

                    // In that example the pieces are packed into "Hello ther" and "e. Bye. ", and
                    // the leaf returns "".
                    appender.appendChunk(parts)
                } else {
                    current.append(value)
                }
            }
        }

        // Empty whenever the content went into result.
        return current.toString()
    }

    // Packs pieces into output in order, greedily, keeping each chunk within maxLength wherever
    // the pieces allow.
    private class ChunkAppender(
        private val maxLength: Int,
        private val output: MutableList<String>
    ) {
        fun appendChunk(rawChunks: List<String>) {
            // Needs at least one piece, since first() throws on an empty list. A single piece
            // longer than maxLength is never cut and becomes a chunk of its own.
            var buffer = StringBuilder(rawChunks.first())
            for (i in 1 until rawChunks.size) {
                val next = rawChunks[i]
                // Flushes before a piece that would push the buffer past maxLength, so a chunk
                // exceeds the limit only when one piece does on its own.
                if ((buffer.toString() + next).length > maxLength) {
                    output.add(buffer.toString())
                    buffer = StringBuilder()
                }
                buffer.append(next)
            }
            // The last buffer is always added to output.
            output.add(buffer.toString())
        }
    }

    // Mutable so that one instance, passed by reference, counts characters across a whole
    // recursive text or ssmlString call.
    data class TextCounter(var length: Int = 0)
}
