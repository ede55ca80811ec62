package unnamed;

/**
 * Binds a list's header row (PaginatedModelAdapter.setPayloadBinder).
 */
public interface PayloadBinder<M> {
    void bind(BaseBindingHolder<?> holder, int position);
}
