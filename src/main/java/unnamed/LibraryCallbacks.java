package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.paths.MainFragment;

/**
 * The LibraryFragment page of a dashboard host (the side panel's Library item): the host's toolbar
 * shows the page title with a back action and, under it, the tabs of the reader's five book lists
 * (BookListFragment types 0 to 4: read, subscribed, downloaded, pinned, bookmarked) and four
 * insight lists (InsightListFragment types 0 to 3: read, pinned, bookmarked, unlisted).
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
        BookEditBinding toolbar = host.host.getToolbarState(fragmentClass);
        String title = DashboardHost.getResources(host).getString(R.string.panel_library);
        DashboardHost.ItemConfig config = new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress());
        config.onShownAction = () -> toolbar.tabLayout.setVisibility(View.VISIBLE);
        DashboardHost.bindItem(toolbar, config);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        Resources resources = DashboardHost.getResources(host);
        int[] titles = {R.string.library_reading, R.string.library_subscribed, R.string.library_downloads,
                R.string.library_pinned, R.string.library_bookmarks, R.string.library_insights_read,
                R.string.library_insights_pinned, R.string.library_insights_bookmarked, R.string.library_insights_unlisted};
        MainFragment.DataInfo[] lists = new MainFragment.DataInfo[titles.length];
        for (int type = 0; type < titles.length; type++) {
            lists[type] = type < 5 ? new MainFragment.DataInfo(BookListFragment.class, BookListFragment.newArguments(type), resources.getString(titles[type]))
                    : new MainFragment.DataInfo(InsightListFragment.class, InsightListFragment.newInstance(type - 5), resources.getString(titles[type]));
        }
        return BaseFragment.newInstance(LibraryFragment.class, MainFragment.createArguments(lists));
    }

    /** The header's tabs follow the library's pager. */
    @Override
    public void onFragmentReady(BaseFragment fragment) {
        host.host.getToolbarState(fragmentClass).tabLayout.setupWithViewPager(((LibraryFragment) fragment).getViewPager());
    }

    /** Another page (or the root page) is shown over the library: its tabs leave the header. */
    @Override
    public void onFragmentDetached(BaseFragment fragment) {
        host.host.getToolbarState(fragmentClass).tabLayout.setVisibility(View.GONE);
    }
}
