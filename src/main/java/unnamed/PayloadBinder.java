package unnamed;

/**
 * Binds a list's header row (PaginatedModelAdapter.setPayloadBinder).
 */
public interface PayloadBinder<M> {
    void bind(BaseBindingHolder<?> holder, int position);

    default void bindHeader(BaseBindingHolder<?> holder, int position) {
        bind(holder, position);
    }
}
