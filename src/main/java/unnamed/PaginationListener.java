package unnamed;

/**
 * Told how a paginated list's loading of the next page goes: started from a row, completed,
 * failed, or warned about; onWarnDanglingPagination asks whether a load toward direction that
 * has nothing to continue from should still be warned about.
 */
public interface PaginationListener<T> {
    void onPaginationStarted(BaseViewHolder<T> itemView, T item, int position);

    void onPaginationCompleted(T item, int position);

    boolean onWarnDanglingPagination(int direction);

    void onPaginationFailure(BaseViewHolder<T> itemView, T item, int position);

    void onPaginationWarnError(BaseViewHolder<T> itemView, int position, Throwable error);
}
