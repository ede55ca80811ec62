/*
 * Long-pressing a link card vibrates and shows link options for the item's URL and title. It
 * returns false, leaving the press unconsumed, only when the holder's item is not a LinkItem.
 */
package unnamed

import android.view.View

class LinkLongClickListener(
        private val embed: EmbedBinding,
        private val holder: LinkPreviewViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        val linkItem = holder.getItem() as? LinkItem ?: return false
        val likeData = linkItem.urlData
        AppUtils.vibrateShort(ItemLatexFormatter.contextOf(embed))
        likeData?.url?.let { Interaction.showLinkOptions(it, ItemLatexFormatter.contextOf(embed), likeData.title, null) }
        return true
    }
}
