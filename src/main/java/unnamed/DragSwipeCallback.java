/*
 * Connects ItemTouchHelper gestures on a RecyclerView to a DragCallbacks listener. When a holder
 * is picked up, onSelectedChanged reports onSwipeFinished; each step of a drag reports onMove with
 * the two adapter positions; on release, clearView reports onDragFinished. Long-press dragging
 * follows the dragEnabled flag, the allowed directions follow the layout manager, and swiping is
 * off.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

    public DragCallbacks listener;
    /**
     * False by default, so long-press dragging stays off until a caller sets it; ItemTouchHelper
     * reads it through isLongPressDragEnabled.
     */
    public boolean dragEnabled;

    public DragSwipeCallback(DragCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Positions can be -1 (RecyclerView.NO_POSITION) while adapter updates are pending, and
        // they are passed on unchecked; returning true tells ItemTouchHelper the move was applied.
        int src = viewHolder.getAdapterPosition();
        int dest = target.getAdapterPosition();

        String message = "Moving from " + src + " to " + dest;
        AppLog.trace();

        listener.onMove(src, dest);

        return true;

    }

    /**
     * Swipe flags are 0 in both cases, so ItemTouchHelper never starts a swipe and onSwiped is not
     * reached.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // 15: drag in all four directions, 3: drag up and down only
        return recyclerView.getLayoutManager() instanceof GridLayoutManager
                || recyclerView.getLayoutManager() instanceof FlexboxLayoutManager
                ? ItemTouchHelper.Callback.makeMovementFlags(15, 0)
                : ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // State 0 is ItemTouchHelper's idle state, so this fires when a holder is picked up, not
        // when it is dropped; the drop is reported from clearView instead.
        if (actionState != 0 && viewHolder instanceof BaseBindingHolder) {
            listener.onSwipeFinished((BaseBindingHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof BaseBindingHolder) {
            listener.onDragFinished((BaseBindingHolder) viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public interface SwipeListener {
        void onItemSelected(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Starts dragging a row, e.g. when its drag handle is pressed.
     */
    public interface DragStartListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    public interface DragCallbacks {
        void onMove(int src, int dest);
        void onDragFinished(BaseBindingHolder holder);
        void onSwipeFinished(BaseBindingHolder holder);
    }

    /** DragCallbacks as SimpleRecyclerAdapter names them: a drag starting is onDragStarted. */
    public interface ItemTouchCallback extends DragCallbacks {
        void onDragStarted(BaseBindingHolder holder);

        /**
         * Lets ItemTouchCallback implementers receive the pick-up event under the name
         * onDragStarted.
         */
        @Override
        default void onSwipeFinished(BaseBindingHolder holder) {
            onDragStarted(holder);
        }
    }

}
