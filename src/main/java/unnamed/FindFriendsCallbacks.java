package unnamed;

import com.evrovan.erudirereader.R;

/**
 * The FindFriendsFragment page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is a new FindFriendsFragment.
 */
public class FindFriendsCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;

    public FindFriendsCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass) {
        this.host = host;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_find_friends);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(FindFriendsFragment.class, null);
    }
}
