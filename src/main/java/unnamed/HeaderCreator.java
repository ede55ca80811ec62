package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the header row of a list (PaginatedModelAdapter.setHeaderCreator, SimpleRecyclerAdapter).
 */
public interface HeaderCreator<M> {
    BaseBindingHolder<?> create(ViewGroup parent, RecyclerView.Adapter<?> adapter);

    default BaseBindingHolder<?> createHeader(ViewGroup parent, RecyclerView.Adapter<?> adapter) {
        return create(parent, adapter);
    }
}
