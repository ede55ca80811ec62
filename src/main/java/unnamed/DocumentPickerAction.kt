/*
 * Launches the system document picker from a fragment when invoked. It asks for openable,
 * on-device documents of the given MIME type, allowing one or several picks, inside a titled
 * chooser. The result returns to that fragment under requestCode.
 */
package unnamed

import android.content.Intent
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class DocumentPickerAction(
    private val fragment: Fragment,
    private val mimeType: String,
    private val mimeTypes: List<String>,
    private val allowMultiple: Boolean,
    private val chooserTitle: String,
    private val requestCode: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val intent = Intent("android.intent.action.OPEN_DOCUMENT").apply {
            type = mimeType
            // Extra MIME types are attached only when the list is non-empty.
            if (mimeTypes.isNotEmpty()) {
                putExtra("android.intent.extra.MIME_TYPES", mimeTypes.toTypedArray())
            }
            addCategory("android.intent.category.OPENABLE")
            putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple)
            putExtra("android.intent.extra.LOCAL_ONLY", true)
        }
        val chooser = Intent.createChooser(intent, chooserTitle)
        fragment.startActivityForResult(chooser, requestCode)
    }
}
