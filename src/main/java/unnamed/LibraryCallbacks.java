package unnamed;

import com.evrovan.erudirereader.R;

/**
 * The LibraryFragment page of a dashboard host (the side panel's Library item): the host's toolbar
 * shows the page title with a back action, and the page is the reader's library list (type 4).
 */
public class LibraryCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;

    public LibraryCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass) {
        this.host = host;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.panel_library);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(LibraryFragment.class, BookListFragment.newArguments(4));
    }
}
