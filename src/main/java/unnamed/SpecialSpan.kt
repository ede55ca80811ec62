package unnamed

/** The highlight style, as the editor rows name it. */
typealias SpecialSpan = EditorHighlightSpan
