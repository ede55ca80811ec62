package unnamed;

import java.util.List;

/**
 * Binds a list row itself instead of the row's own bind (PaginatedModelAdapter.setItemBinder).
 */
public interface ItemBinder<M> {
    void bind(BaseBindingHolder holder, int index, List<M> items, List<?> payloads);

    default void bindItem(BaseBindingHolder holder, int index, List<M> items, List<?> payloads) {
        bind(holder, index, items, payloads);
    }
}
