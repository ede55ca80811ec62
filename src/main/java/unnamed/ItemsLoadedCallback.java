package unnamed;

/**
 * Told once SimpleRecyclerAdapter.setItemsAsync has put a new list in place.
 */
public interface ItemsLoadedCallback<M> {
    void onItemsLoaded();
}
