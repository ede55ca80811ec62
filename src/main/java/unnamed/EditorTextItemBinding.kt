package unnamed

/** The binding of editor_text_item. */
typealias EditorTextItemBinding = EditorItemBindingBase
