/*
 * Supplies the find-friends screen's search page to the fragment host: createFragment ignores the
 * page class it is asked for and builds the page from the stored SearcherConfig through
 * PresenterFactory, while onStart sets nothing up.
 */
package unnamed;

import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.users.discover.FindFriendsActivity;

/**
 * The find-friends screen's search page, set up by its SearcherConfig.
 */
public class SearchFragment implements FragmentCallbacks {
    public final FindFriendsActivity activity;
    public final boolean replace;
    public final SearcherConfig config;

    public SearchFragment(FindFriendsActivity activity, boolean replace, SearcherConfig config) {
        this.activity = activity;
        this.replace = replace;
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
