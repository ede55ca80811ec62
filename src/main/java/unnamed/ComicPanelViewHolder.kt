package unnamed

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util

/** An editor row showing a comic panel (image) item; MediaItemViewHolder is it. */
interface ComicPanelViewHolder {
    /** The action run when the row's item is picked to respond to or share. */
    fun setSelectionAction(action: Callback2Util.SelectionAction)
}
