package unnamed;

/**
 * {@link ItemResolver} as SimpleRecyclerAdapter asks it: the view type of the row at a data
 * position.
 */
public interface ViewTypeProvider<M> extends ItemResolver<M> {
    default int getViewType(int position, AdapterContract<M> adapter) {
        return resolve(position, adapter);
    }
}
