package unnamed

/** The binding of editor_media_item. */
typealias EditorMediaItemBinding = GeneratedBinding
