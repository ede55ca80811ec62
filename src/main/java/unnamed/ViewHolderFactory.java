package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds the row holder for a view type of a list of M. The third argument is what the list hands
 * over with the request (the adapter, or the inflater).
 */
public interface ViewHolderFactory<M> {
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Object owner);

    default RecyclerView.ViewHolder create(ViewGroup parent, int viewType, Object owner) {
        return createViewHolder(parent, viewType, owner);
    }
}
