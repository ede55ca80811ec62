package unnamed;

import android.view.ViewGroup;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Makes the row holder of a view type for a list adapter (AdapterFactory); null for a type it
 * doesn't know.
 */
public interface HolderFactory<M extends BaseFirestoreModel> {
    BaseBindingHolder<?> create(ViewGroup parent, int viewType, PaginatedModelAdapter<M> adapter);
}
