package unnamed

import android.net.Uri

suspend fun generateBitmapCoroutine(adapter: SelectionMediaAdapter, position: Int) {
    try {
        // An out-of-range position or failed load throws before notify, so the item is not
        // redrawn.
        val media = adapter.items[position ]
        media.thumbnail = ItemLatexFormatter.loadBitmapAsync(
            adapter.ownerFragment().requireContext(),
            Uri.parse(media.uri))
        adapter.notifyItemChanged(position, "thumbnail")
    } catch (e: Exception) {
        // a thumbnail that fails to load is left empty
    }
}
