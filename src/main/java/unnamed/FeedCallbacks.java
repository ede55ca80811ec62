/*
 * Supplies the book screen's details page: onStart does nothing, and createFragment ignores the
 * class it is asked for, always building a FeedFragment with null as the second argument.
 */
package unnamed;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

/**
 * The book screen's first page: the book's details (FeedFragment).
 */
public class FeedCallbacks implements FragmentCallbacks {
    public final BookReviewActivity activity;

    public FeedCallbacks(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(FeedFragment.class, null);
    }
}
