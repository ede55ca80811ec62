package unnamed;

import com.evrovan.erudirereader.model.feed.remote.FeedDashBoardModel;
import com.evrovan.erudirereader.R;

/**
 * The CreateItemScreen page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is the dashboard item editor for the item (a new one when it is null).
 */
public class CreateItemCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final FeedDashBoardModel item;

    public CreateItemCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, FeedDashBoardModel item) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.item = item;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_create_item);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return CreateItemScreen.newInstance(item);
    }
}
