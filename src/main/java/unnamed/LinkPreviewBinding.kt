package unnamed

/** The binding of editor_embed_item, as the link preview row names it. */
typealias LinkPreviewBinding = EditorEmbedItemBinding
