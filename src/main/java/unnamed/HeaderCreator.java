package unnamed;

import android.view.ViewGroup;

/**
 * Makes the header row of a list (PaginatedModelAdapter.setHeaderCreator).
 */
public interface HeaderCreator<M> {
    BaseBindingHolder<?> create(ViewGroup parent, PaginatedModelAdapter<M> adapter);
}
