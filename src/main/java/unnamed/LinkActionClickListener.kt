/*
 * Handles taps on a link preview embed. While the holder is editing, a tap only calls
 * focusIfEditing. Otherwise action 0 opens the item's URL in a custom tab, and action 1 opens it
 * in ImageViewActivity with the inverse of shareMedia() as the last flag.
 */
package unnamed

import android.net.Uri
import android.view.View
import com.evrovan.erudirereader.activities.ImageViewActivity
import com.evrovan.erudirereader.utilities.HelperMethodUtil

class LinkActionClickListener(
        private val action: Int,
        private val embed: EmbedBinding,
        private val holder: LinkPreviewViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any action code other than 0 or 1 throws. The holder constructs this only with 0 for the
        // card and 1 for the image.
        when (action) {
            0 -> if (holder.isEditing()) {
                holder.focusIfEditing()
            } else {
                (holder.getItem() as? LinkItem)?.urlData?.let {
                    AppUtils.openCustomTab(ItemLatexFormatter.contextOf(embed), Uri.parse(it.url))
                }
            }
            1 -> if (holder.isEditing()) {
                holder.focusIfEditing()
            } else {
                (holder.getItem() as? LinkItem)?.urlData?.let { likeData ->
                    ImageViewActivity.launch(
                            HelperMethodUtil.findHostActivity(view.context),
                            embed.imageView,
                            Uri.parse(likeData.url),
                            false,
                            !holder.shareMedia()
                    )
                }
            }
            else -> throw NullPointerException()
        }
    }
}
