package unnamed;

import android.os.Bundle;

import com.evrovan.erudirereader.R;

/**
 * The ProfileHost page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is the profile of the user with that uid.
 */
public class ProfileCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final String userUid;

    public ProfileCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, String userUid) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.userUid = userUid;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_profile);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        Bundle bundle = new Bundle();
        bundle.putString("userUid", userUid);
        return BaseFragment.newInstance(ProfileHost.class, bundle);
    }
}
