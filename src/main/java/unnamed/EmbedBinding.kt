package unnamed

/** The binding of editor_embed_display_item (the preview of an embedded link). */
typealias EmbedBinding = EditorEmbedDisplayItemBinding
