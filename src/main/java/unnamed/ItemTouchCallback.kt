/*
 * Lets list rows be dragged up or down to new positions, with swiping and long-press dragging both
 * turned off, so a drag begins only when other code starts it. Each time a dragged row passes over
 * another, the listener gets the two adapter positions and is then told the drag is still going.
 * onDragStart fires when a drag begins, and onDragEnd fires once the row is released and its view
 * reset.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag-to-reorder for the content editor's rows (started by ItemTouchHelper.startDrag; no swipe).
 * The listener moves the items and records the move when the drag ends.
 */
class ItemTouchCallback(private val listener: Listener) : ItemTouchHelper.Callback() {

    interface Listener {
        fun onMove(fromIndex: Int, toIndex: Int)

        fun onDragStart(holder: RecyclerView.ViewHolder?)

        fun onDragging(holder: RecyclerView.ViewHolder?)

        fun onDragEnd(holder: RecyclerView.ViewHolder)
    }

    /**
     * Only the up and down drag directions are allowed, and the zero swipe flags offer no swipe
     * direction at all.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions are read from both holders at the moment they cross. Returning true tells the
        // helper the move happened, so the listener is expected to move the item in its adapter.
        listener.onMove(viewHolder.adapterPosition, target.adapterPosition)
        listener.onDragging(viewHolder)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Only the start of a drag is forwarded here; the release is reported through clearView
        // below.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) listener.onDragStart(viewHolder)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        listener.onDragEnd(viewHolder)
    }
}
