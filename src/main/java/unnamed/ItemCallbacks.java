package unnamed;

/**
 * Lifecycle hooks for an item: attach, detach, refresh and clear.
 */
public interface ItemCallbacks<M> {
    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onRefresh() {
    }

    default void onClear() {
    }

    /** Whether the item at the index may be dragged to another place. */
    default boolean canMove(int index) {
        return false;
    }

    /** An item was dragged from one place to another; the list is in its new order. */
    default void onItemMoved(BaseBindingHolder<M> holder, java.util.List<M> list, int fromPosition, int toPosition) {
    }
}
