package unnamed;

/**
 * Hears a row being dragged in a list: picked up, moved, dropped.
 */
public interface DragListener<M> {
    void onDragBegin();

    void onItemMoved();

    void onMoveCompleted();

    void onDragComplete();
}
