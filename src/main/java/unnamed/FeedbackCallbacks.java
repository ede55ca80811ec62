package unnamed;

import android.os.Bundle;

import com.evrovan.erudirereader.R;

/**
 * The FeedbackFragment page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is a new FeedbackFragment.
 */
public class FeedbackCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;

    public FeedbackCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass) {
        this.host = host;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_feedback);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // The fragment reads the screen it was opened from under this key.
        Bundle arguments = new Bundle();
        arguments.putString("com.evrovan.erudirereader.Activity", host.host.getBaseActivity().getClass().getName());
        return BaseFragment.newInstance(FeedbackFragment.class, arguments);
    }
}
