package unnamed

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util

/** An editor row showing an embedded link preview; LinkPreviewViewHolder is it. */
interface EmbedViewHolder {
    /** The action run when the row's item is picked to respond to or share. */
    fun setSelectionAction(action: Callback2Util.SelectionAction)
}
