package unnamed

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util

/** An editor row showing a video item; MediaItemViewHolder (panels with video) is it. */
interface VideoViewHolder {
    /** The action run when the row's item is picked to respond to or share. */
    fun setSelectionAction(action: Callback2Util.SelectionAction)
}
