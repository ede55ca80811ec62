/*
 * Page callbacks for push-notification settings: onStart sets the host's toolbar state for the
 * given view model class to a localized push notification title whose click runs the host's
 * back-press handling, and createFragment builds a PushNotificationSettingsFragment with null
 * arguments whatever page class is requested.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;

public class PushNotificationObserver implements FragmentCallbacks {
    public final DashboardHost fragment;
    public final Class viewModelClass;

    public PushNotificationObserver(DashboardHost fragment, Class viewModelClass) {
        this.fragment = fragment;
        this.viewModelClass = viewModelClass;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(fragment).getString(R.string.push_notification);
        View.OnClickListener listener = view -> fragment.host.handleBackPress();

        DashboardHost.bindItem(fragment.host.getToolbarState(viewModelClass), new DashboardHost.ItemConfig(false, title, listener));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(PushNotificationSettingsFragment.class, null);
    }
}
