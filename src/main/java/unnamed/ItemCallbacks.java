package unnamed;

/**
 * Lifecycle hooks for an item: attach, detach, refresh and clear.
 */
public interface ItemCallbacks<M> {
    void onAttach();

    void onDetach();

    void onRefresh();

    void onClear();
}
