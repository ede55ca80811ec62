package unnamed

/** The binding of editor_panel_item (the add-panel footer of a media row). */
typealias EditorPanelItemBinding = ButtonPanelBinding
