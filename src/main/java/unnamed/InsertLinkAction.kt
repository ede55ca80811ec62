/*
 * Confirms the link dialog. A valid URL edits the pending link span, or inserts a new link, in the
 * focused writable item and returns true; otherwise a toast is shown and false is returned.
 */
package unnamed

import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.utilities.HelperMethodUtil
import kotlin.jvm.internal.Lambda

class InsertLinkAction(val presenter: EditorPresenterHolder, val linkDialog: LinkInsertEditBinding) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val linkText = linkDialog.linkUrlInput.text.toString()
        val urlRegex = "^(?:http://www\\.|https://www\\.|http://|https://)([\\w]+(?:[\\-.][\\w]+)*\\.[a-z]{2,5})(?::[0-9]{1,5})?(/[^\\s<>%{}|^~\\[\\]`]+)?\$"
        if (Regex(urlRegex).matches(linkText)) {
            val text = linkDialog.linkUrlInput.text.toString()
            // linkUrl takes the link-text field, or an empty string when that field is blank; the
            // validated URL travels in text.
            val linkUrl = if (linkDialog.linkTextInput.text.isNullOrEmpty()) "" else linkDialog.linkTextInput.text.toString()

            val editor = presenter.editor
            val linkSpan = editor.linkSpan
            if (linkSpan != null) {
                val adapter = editor.adapter
                val position = adapter.focusedIndex
                if (position != -1 && !adapter.items[position].isReadOnly()) {
                    adapter.getEditorAt(adapter.toPosition(position))?.editLink(text, linkUrl, linkSpan)
                }
            } else {
                val adapter = editor.adapter
                val position = adapter.focusedIndex
                if (position != -1 && !adapter.items[position].isReadOnly()) {
                    adapter.getEditorAt(adapter.toPosition(position))?.insertLink(text, linkUrl)
                    adapter.tools?.invoke()?.link?.let { icon ->
                        val context = adapter.tools?.invoke()?.let { ItemLatexFormatter.contextOf(it) }
                        // After an insert, the toolbar link icon is re-tinted to the theme's
                        // vectorColor attribute.
                        icon.setTintRes(HelperMethodUtil.getThemeResourceId(context, R.attr.vectorColor))
                    }
                }
            }
            return true
        }
        else AppUtils.toastMessage(linkDialog.linkTextInput.context, "Input a valid link")
        return false
    }
}
