/*
 * Forwards toolbar events from the subscription panel to whichever fragment the activity's view
 * pager shows, and collapses the toolbar through the activity's view model.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.home.MainActivity;

public class MainToolbarEventSender implements SubscriptionPanel.Listener {

    public final MainActivity activity;

    public MainToolbarEventSender(MainActivity activity) {
        this.activity = activity;
    }

    public void onMainToolbarEvent(Class destination, Object data) {
        sendToCurrentFragment(destination, data);
    }

    public void collapseToolbar() {
        activity.getViewModel3().setExpanded(false);
    }

    public final void sendToCurrentFragment(Class<? extends BaseFragment> destination, Object data) {
        // The fragment is looked up at call time from the pager's current item, so events follow
        // page changes.
        Fragment currentFragment = activity.getPagerAdapter().getFragment(activity.binding.viewPager.getCurrentItem());
        if (currentFragment instanceof MainToolbarListener) {
            ((MainToolbarListener) currentFragment).onMainToolbarEvent(destination, data);
        } else {
            // A current fragment that is not a MainToolbarListener fails fast with a
            // RuntimeException naming it.
            throw new RuntimeException(currentFragment.toString() + " must implement MainToolbarListener");
        }
    }
}
