package unnamed

import com.evrovan.erudirereader.editor.ContentEditorAdapter
import com.evrovan.erudirereader.editor.spans.EditorLinkSpan

/**
 * What the editor's link dialog opens on: the adapter, the link span under the cursor (edited in
 * place when set) and the selected text.
 */
class LinkDialogInit(
    val adapter: ContentEditorAdapter,
    val linkSpan: EditorLinkSpan?,
    val selectedText: String?,
)
