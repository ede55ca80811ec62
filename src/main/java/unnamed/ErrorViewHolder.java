/*
 * Row holder for error and empty-state items: it requires a retry view and reports clicks on it,
 * and on bind it adjusts the row according to the view type fixed at construction.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class ErrorViewHolder extends BaseBindingHolder {

    public View retryView;
    public final RecyclerView recyclerView;
    public int viewType;

    public ErrorViewHolder(View itemView, int viewType, RecyclerView recyclerView, ItemActionCallback<Boolean> callback) {
        super(itemView);
        retryView = itemView.findViewById(R.id.retry);

        this.recyclerView = recyclerView;

        // A layout without R.id.retry fails when the holder is created, not on the first click.
        if (retryView == null) {
            throw new RuntimeException("cannot find retry view by id");
        }
        this.viewType = viewType;

        // The adapter position is read at click time, so moves made after binding are reflected;
        // the callback always receives true.
        retryView.setOnClickListener(v -> callback.onAction(v, getAdapterPosition(), true));
    }

    @Override
    public void bind(Object entry) {
        // Only these two view types change anything. The second converts 30 dp to pixels for the
        // current context and sets that as the bottom margin.
        if (getViewType() == 111237811) {
            // empty state item
            EmptyStateViewHolder.bindEmptyState(recyclerView, this);
        } else if (getViewType() == 1237811) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.bottomMargin = HelperMethodUtil.dpToPx(30.0F, getContext());
            itemView.setLayoutParams(layoutParams);
        }

    }

    public int getViewType() {
        return viewType;
    }

}
