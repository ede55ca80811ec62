package unnamed

/**
 * Makes the plain-text leaves of a parsed node: the text between its child tags. A leaf has no
 * tag and no body to scan (isText false), so it is taken as literal text.
 */
class TextChunkFactory(private val parent: ContentTagParser.TagNode) {
    fun create(text: String, index: Int): ContentTagParser.TagNode =
        ContentTagParser.TagNode(tag = "", content = null, value = text, isText = false)
}
