/*
 * Removes one collage, identified by its index value, from the editor item behind a paragraph
 * holder. If the item has only one collage, the whole item is removed. Otherwise only that collage
 * is removed, before and after bundles are recorded in the adapter history, and the row is
 * refreshed.
 */
package unnamed

import androidx.core.os.bundleOf
import com.evrovan.erudirereader.editor.ContentEditorAdapter
import com.evrovan.erudirereader.editor.editoritems.CollageEditorItem

class CollageItemRemover(
    val adapter: ContentEditorAdapter,
    val holder: ParagraphHolder<*>
) : Function1<Int, Unit>{
    override fun invoke(collageIndex: Int) {
        val pos = adapter.toItemIndex(holder.adapterPosition)
        val item = adapter.items[pos]
        if (item is CollageEditorItem) {
            if (item.collages.count() == 1)
                adapter.removeItem(pos)
            else {
                // Matches on each collage's own index field, not its list position, and a missing
                // match changes nothing.
                item.collages.withIndex().firstOrNull { pair -> pair.value.index == collageIndex }?.let { pair ->
                    val (index, table) = pair
                    val bundleBefore = bundleOf()
                    bundleBefore.putString("id", item.id)
                    bundleBefore.putParcelableArrayList("collages", ArrayList(item.collages))
                    item.collageItems.removeAt(index)
                    val bundleAfter = bundleOf()
                    bundleAfter.putString("id", item.id)
                    bundleAfter.putParcelableArrayList("collages", ArrayList(item.collages))
                    adapter.history.recordUpdateChange(pos, bundleBefore, bundleAfter, "collageSize")
                    // With headerOnly the row is one past the item index, so item 2 refreshes row
                    // 3.
                    adapter.notifyItemChanged(if (adapter.headerOnly) pos +1 else pos, "collageSize")
                }
            }
        }
    }

}
