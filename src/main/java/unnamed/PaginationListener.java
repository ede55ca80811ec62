package unnamed;

/**
 * Told how a paginated list's loading of the next page goes: started from a row, completed,
 * failed, or warned about; onWarnDanglingPagination asks whether a load toward direction that
 * has nothing to continue from should still be warned about. It is the list's error listener too
 * (AdapterFactory.create takes it as one); its retries, messages and state changes do nothing
 * unless overridden.
 */
public interface PaginationListener<T> extends PaginatedModelAdapter.ErrorListener {
    void onPaginationStarted(BaseViewHolder<T> itemView, T item, int position);

    void onPaginationCompleted(T item, int position);

    boolean onWarnDanglingPagination(int direction);

    void onPaginationFailure(BaseViewHolder<T> itemView, T item, int position);

    void onPaginationWarnError(BaseViewHolder<T> itemView, int position, Throwable error);

    @Override
    default void onRetry() {
    }

    @Override
    default void onMessage(String message) {
    }

    @Override
    default void onStateChanged(boolean enableProgress) {
    }
}
