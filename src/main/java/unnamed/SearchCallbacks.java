package unnamed;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

/**
 * The search page of a dashboard host (PresenterFactory, set up by its SearcherConfig): the host's
 * toolbar shows the page title with a back action.
 */
public class SearchCallbacks implements FragmentCallbacks {
    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final SearcherConfig config;

    public SearchCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, SearcherConfig config) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.config = config;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_search);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return PresenterFactory.create(config);
    }
}
