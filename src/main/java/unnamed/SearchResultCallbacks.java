package unnamed;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

/**
 * A search page opened from the book screen, with the search it was asked for.
 */
public class SearchResultCallbacks implements FragmentCallbacks {
    public final BookReviewActivity activity;
    public final SearcherConfig config;

    public SearchResultCallbacks(BookReviewActivity activity, SearcherConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return PresenterFactory.newInstance(config);
    }
}
