package unnamed;

import android.os.Bundle;

import com.evrovan.erudirereader.R;

/**
 * The DetailPageFragment page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is the post with that uid.
 */
public class DetailPageCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final String postUid;

    public DetailPageCallbacks(DashboardHost host, String postUid, Class<? extends BaseFragment> fragmentClass) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.postUid = postUid;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.post);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        Bundle bundle = new Bundle();
        bundle.putString("postUid", postUid);
        return BaseFragment.newInstance(DetailPageFragment.class, bundle);
    }
}
