package unnamed

import com.evrovan.erudirereader.R
import com.evrovan.erudirereader.utilities.HelperMethodUtil

class InsertLinkAction(val presenter: EditorPresenterHolder, val linkDialog: LinkInsertEditBinding) : Lambda0<Boolean>() {
    override fun invoke(): Boolean {
        val linkText = linkDialog.url.text.toString()
        val urlRegex = "^(?:http://www\\.|https://www\\.|http://|https://)([\\w]+(?:[\\-.][\\w]+)*\\.[a-z]{2,5})(?::[0-9]{1,5})?(/[^\\s<>%{}|^~\\[\\]`]+)?\$"
        if (Regex(urlRegex).matches(linkText)) {
            val text = linkDialog.url.text.toString()
            // Blank display text becomes an empty string.
            val linkUrl = if (linkDialog.display.text.isNullOrEmpty()) "" else linkDialog.display.text.toString()

            val editor = presenter.editor
            val linkSpan = editor.linkSpan
            // An existing link span is edited in place; otherwise a new link is inserted.
            if (linkSpan != null) {
                val adapter = editor.adapter
                val position = adapter.selectedPosition
                // -1 means nothing is selected; read-only items are left untouched.
                if (position != -1 && !adapter.items[position].isReadOnly()) {
                    adapter.findHolder(adapter.toAdapterPosition(position))?.editLink(text, linkUrl, linkSpan)
                }
            } else {
                val adapter = editor.adapter
                val position = adapter.selectedPosition
                if (position != -1 && !adapter.items[position].isReadOnly()) {
                    adapter.findHolder(adapter.toAdapterPosition(position))?.insertLink(text, linkUrl)
                    // After an insert, the link icon is re-tinted with the theme's vectorColor.
                    adapter.screenProvider?.invoke()?.linkIcon?.let { icon ->
                        val context = adapter.screenProvider?.invoke()?.let { ItemLatexFormatter.getContext(it) }
                        icon.tint(HelperMethodUtil.getThemeResourceId(context, R.attr.vectorColor))
                    }
                }
            }
            // True for any valid URL, even when no item was selected and nothing changed.
            return true
        }
        else linkDialog.display.context.toastMessage("Input a valid link")
        return false
    }
}
