package unnamed

/** The binding of editor_embed_large_card_preview (the card preview of a page or video). */
typealias CardPreviewBinding = EditorEmbedLargeCardPreviewBinding
