package unnamed

/**
 * Makes the text leaves of a parsed tag: the plain text between (and after) its child tags, as
 * nodes that hold only that text (isText false: no tags are looked for inside them).
 */
class TextChunkFactory(val parent: ContentTagParser.TagNode) {
    /** [index] is the leaf's position among the parent's children. */
    fun create(text: String, index: Int): ContentTagParser.TagNode =
        ContentTagParser.TagNode("", null, text, isText = false)
}
