/*
 * Supplies the discussion screen's search page: createFragment builds it from the stored
 * SearcherConfig through PresenterFactory whatever page class is passed, and onStart has nothing
 * to prepare.
 */
package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

/**
 * The discussion screen's search page, set up by its SearcherConfig.
 */
public class SearcherCallbacks implements FragmentCallbacks {
    public final DiscussionDetailActivity activity;
    public final SearcherConfig config;

    public SearcherCallbacks(DiscussionDetailActivity activity, SearcherConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return PresenterFactory.create(config);
    }
}
