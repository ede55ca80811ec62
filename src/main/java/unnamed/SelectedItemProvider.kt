/*
 * Maps the holder's current adapter position to an item index and returns that item. Returns null
 * when DurationFormatter.isValidIndex rejects the index against the item count.
 */
package unnamed

import com.evrovan.erudirereader.editor.ContentEditorAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

class SelectedItemProvider(
        @JvmField val adapter: ContentEditorAdapter,
        @JvmField val holder: RecyclerView.ViewHolder
) : Lambda<ListItem?>(0), Function0<ListItem?> {

    override fun invoke(): ListItem? {
        val index = adapter.toItemIndex(this.holder.adapterPosition)
        return if (DurationFormatter.isValidIndex(index, adapter.items.size)) adapter.items[index] else null
    }
}
