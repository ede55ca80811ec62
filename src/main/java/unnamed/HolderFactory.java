package unnamed;

import android.view.ViewGroup;

/**
 * Makes the row holder of a view type for a list adapter (AdapterFactory); null for a type it
 * doesn't know.
 */
public interface HolderFactory<M> {
    BaseBindingHolder<?> create(ViewGroup parent, int viewType, PaginatedModelAdapter<M> adapter);
}
