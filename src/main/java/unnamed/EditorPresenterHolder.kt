package unnamed

/** The link dialog's holder of what it edits (InsertLinkAction reads [editor]). */
class EditorPresenterHolder(val editor: LinkDialogInit)
