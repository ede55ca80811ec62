package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * LiveDataBinder under the name the related-content lists use: joins a paged view model to the
 * adapter that shows its list.
 */
public class PagingBinder {
    public static <M extends BaseFirestoreModel> void bind(BaseViewModel viewModel, LifecycleOwner owner,
                                                           PaginatedModelAdapter<M> adapter, LoadListener callback) {
        LiveDataBinder.bind(viewModel, owner, adapter, callback);
    }
}
