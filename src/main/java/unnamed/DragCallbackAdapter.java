package unnamed;

import java.util.List;

/**
 * A {@link DragListener} that may refuse a target position and is told where a dragged row was
 * dropped (from, to, and the list before the drag); each step does nothing unless overridden.
 */
public abstract class DragCallbackAdapter<M> implements DragListener<M> {

    public boolean canMoveTo(int position) {
        return true;
    }

    public void onDrop(BaseBindingHolder<?> holder, List<M> previousItems, int from, int to) {
    }

    /** onDrop under SimpleRecyclerAdapter's name. */
    public final void onItemDropped(BaseBindingHolder<?> holder, List<M> previousItems, int from, int to) {
        onDrop(holder, previousItems, from, to);
    }

    @Override
    public void onDragBegin() {
    }

    @Override
    public void onItemMoved() {
    }

    @Override
    public void onMoveCompleted() {
    }

    @Override
    public void onDragComplete() {
    }
}
