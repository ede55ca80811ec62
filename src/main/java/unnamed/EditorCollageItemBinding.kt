package unnamed

/** The binding of editor_collage_item. */
typealias EditorCollageItemBinding = BaseEditorBinding
