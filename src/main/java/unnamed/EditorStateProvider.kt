/*
 * On each no-argument call, returns the editor state that ContentEditorAdapter reports for the
 * held adapter.
 */
package unnamed

import com.evrovan.erudirereader.editor.ContentEditorAdapter
import kotlin.jvm.internal.Lambda

class EditorStateProvider(val adapter: ContentEditorAdapter) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return ContentEditorAdapter.editorState(adapter)
    }
}
