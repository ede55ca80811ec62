/*
 * On click, selects all of the editor's text, but only while that editor already has focus.
 */
package unnamed

import android.view.View
import com.evrovan.erudirereader.editor.EditorLayout

class SelectAllClickListener(private val layout: EditorLayout): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!layout.hasFocus()) {
            return
        }

        layout.selectAll()
    }
}
