package unnamed;

/**
 * {@link AdapterContract} as SimpleRecyclerAdapter implements it: a row is removed by its
 * adapter position through removeItemAt.
 */
public interface MutableItemList<M> extends AdapterContract<M> {
    void removeItemAt(int position);

    @Override
    default void removeItem(int position) {
        removeItemAt(position);
    }
}
