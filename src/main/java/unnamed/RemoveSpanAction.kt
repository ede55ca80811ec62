/*
 * When invoked, detaches one given link span from the editor's text, leaving the characters and
 * other spans.
 */
package unnamed

import com.evrovan.erudirereader.editor.EditorLayout
import com.evrovan.erudirereader.editor.spans.EditorLinkSpan

class RemoveSpanAction(
    private val layout: EditorLayout,
    private val span: EditorLinkSpan
) : () -> Unit {

    override fun invoke() {
        layout.text.removeSpan(span)
    }
}
