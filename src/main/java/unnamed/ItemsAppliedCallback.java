package unnamed;

import android.view.View;

/**
 * The insight footer's comment preview: once its comments are in the list, the comments section
 * shows.
 */
public class ItemsAppliedCallback implements ItemsLoadedCallback<Object> {
    public final InsightDetailViewHolder holder;

    public ItemsAppliedCallback(InsightDetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemsLoaded() {
        holder.binding.commentsLayout.setVisibility(View.VISIBLE);
    }
}
