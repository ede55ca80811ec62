package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The discussions list of a book's details page: the page's bottom bar hides while the list
 * scrolls down and shows again while it scrolls up.
 */
public class ReviewScrollListener extends RecyclerView.OnScrollListener {
    public final FeedFragment owner;

    public ReviewScrollListener(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (FeedFragment.scrollBehaviorOf(owner) == null || dy == 0) return;
        if (dy > 0) FeedFragment.scrollBehaviorOf(owner).hide(true);
        else FeedFragment.scrollBehaviorOf(owner).show(true);
    }
}
