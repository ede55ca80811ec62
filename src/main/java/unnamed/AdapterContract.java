package unnamed;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * What a list row sees of the adapter that holds it: the items, removal of a row, the header
 * offset and the lifecycle the rows observe under. {@link PaginatedModelAdapter} and
 * {@link RespondAdapter} implement it; a row reaches it through its constructor or
 * {@code recyclerView.getAdapter()}.
 */
public interface AdapterContract<M> {

    List<M> getItems();

    /**
     * Removes the row at this adapter position.
     */
    void removeItem(int position);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void notifyItemRangeRemoved(int positionStart, int itemCount);

    /**
     * The owner the rows observe LiveData under; null when the adapter has none.
     */
    default LifecycleOwner getLifecycleOwner() {
        return null;
    }

    default boolean isHeaderEnabled() {
        return false;
    }

    /**
     * Turns an adapter position into an index of {@link #getItems()}.
     */
    default int inverseOffsetForHeader(int index) {
        if (isHeaderEnabled()) return Math.max(index - 1, 0);
        return index;
    }

    default boolean isEmpty() {
        return getItems().isEmpty();
    }

    /** Whether the list is picking rows (selection mode); its rows show that they are picked. */
    default boolean getSelectionState() {
        return false;
    }

    default boolean isSwipeEnabled() {
        return false;
    }
}
