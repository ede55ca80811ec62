package unnamed

/** The content editor's tool bar: the binding of resource_editing_tools. */
typealias EditorToolsBinding = ResourceEditingToolsBinding
