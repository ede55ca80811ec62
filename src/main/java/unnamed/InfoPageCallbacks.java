package unnamed;

import com.evrovan.erudirereader.R;

/**
 * The InfoPageFragment page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is a new InfoPageFragment.
 */
public class InfoPageCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;

    public InfoPageCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass) {
        this.host = host;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_info);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(InfoPageFragment.class, null);
    }
}
