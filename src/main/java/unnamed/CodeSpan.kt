package unnamed

/** The "format" (monospaced code) style, as the editor rows name it. */
typealias CodeSpan = EditorFormatSpan
