package unnamed;

import android.view.View;

/**
 * The book page's review preview: once its reviews are in the list, the list shows.
 */
public class ReviewsAppliedCallback implements ItemsLoadedCallback<Object> {
    public final FeedFragment fragment;

    public ReviewsAppliedCallback(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded() {
        fragment.binding.content.details.reviewList.setVisibility(View.VISIBLE);
    }
}
