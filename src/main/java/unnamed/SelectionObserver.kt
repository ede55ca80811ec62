/*
 * Shows or hides the reader fragment's multi-selection layout and insert-selection view to match
 * the observed flag. When the flag is true, it also refreshes both adapters.
 */
package unnamed

import androidx.core.view.isVisible

class SelectionObserver<T>(
    private val fragment: ReaderFragment,
    private val selectionAdapter: SelectionAdapter,
    private val itemAdapter: TitleImageEditorStyle
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        ReaderFragment.getBinding(fragment).multiSelectionLayout.isVisible = t
        ViewUtils.setShown(ReaderFragment.getBinding(fragment).insertSelection, t)
        if (t) {
            selectionAdapter.notifyDataSetChanged()
            itemAdapter.notifyDataSetChanged()
        }
    }
}
