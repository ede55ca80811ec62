package unnamed;

import android.view.ViewGroup;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Makes the header row of a list (PaginatedModelAdapter.setHeaderCreator).
 */
public interface HeaderCreator<M extends BaseFirestoreModel> {
    BaseBindingHolder<?> create(ViewGroup parent, PaginatedModelAdapter<M> adapter);
}
