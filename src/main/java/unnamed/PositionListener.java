/*
 * Callback told when an item is inserted or removed at a position.
 */
package unnamed;

public interface PositionListener {
    void onItemInserted(RecyclerItem item, int position);

    void onItemRemoved(RecyclerItem item, int position);
}
