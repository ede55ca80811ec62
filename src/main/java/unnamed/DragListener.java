package unnamed;

/**
 * Hears a row being dragged in a list: picked up, moved, dropped.
 */
public interface DragListener<M> {
    void onDragBegin();

    void onItemMoved();

    void onMoveCompleted();

    void onDragComplete();

    // SimpleRecyclerAdapter's names for the same steps.
    default void onDragStart() {
        onDragBegin();
    }

    default void afterItemMoved() {
        onMoveCompleted();
    }

    default void onDragEnd() {
        onDragComplete();
    }
}
