package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.appcompat.app.AlertDialog

/** What a reader can do with a link shown in the editor: check it, and open, copy or share it. */
object Interaction {

    fun isValidUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url.trim()).matches()

    /** Offers to open, copy or share [url] ([title] heads the list when it has one). */
    fun showLinkOptions(url: String, context: Context, title: String?, anchor: View?) {
        val options = arrayOf("Open", "Copy link", "Share")
        AlertDialog.Builder(context)
            .setTitle(if (title.isNullOrBlank()) url else title)
            .setItems(options) { _, which ->
                when (which) {
                    0 -> AppUtils.openCustomTab(context, Uri.parse(url))
                    1 -> (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText(title ?: url, url))
                    else -> context.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url),
                            null
                        )
                    )
                }
            }
            .show()
    }
}
