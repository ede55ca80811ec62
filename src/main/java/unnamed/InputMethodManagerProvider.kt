/*
 * Returns the InputMethodManager obtained from the given ContentEditorAdapter on each invoke,
 * throwing NullPointerException if that lookup yields null.
 */
package unnamed

import android.view.inputmethod.InputMethodManager
import com.evrovan.erudirereader.editor.ContentEditorAdapter
import kotlin.jvm.internal.Lambda

class InputMethodManagerProvider(
    private val adapter: ContentEditorAdapter
) : Lambda<InputMethodManager>(0), Function0<InputMethodManager> {

    override fun invoke(): InputMethodManager {
        return ContentEditorAdapter.getInputMethodManager(adapter)!!
    }
}
