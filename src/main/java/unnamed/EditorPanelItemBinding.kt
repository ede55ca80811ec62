package unnamed

/**
 * The add-panel row of a comic item (editor_panel_item), as the editor's media rows name it: the
 * mapper's binding of that layout (ButtonPanelBinding) is a BindingWithRichButton, which holds
 * clContainer, addPanel, info and tvThumbText.
 */
typealias EditorPanelItemBinding = BindingWithRichButton
