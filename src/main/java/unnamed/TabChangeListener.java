/*
 * Switches the notification panel between its tabs and adjusts the empty-state texts to match.
 */
package unnamed;

import com.evrovan.erudirereader.R;
import com.google.android.material.tabs.TabLayout;

public class TabChangeListener implements TabLayout.OnTabSelectedListener {

    public final NotificationPanel owner;

    public TabChangeListener(NotificationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.viewModel.setSelectedTab(tab.getPosition());
        // Each empty-state field depends on isMentionsTab, so it must be read after setSelectedTab
        // has updated the position.
        owner.getBinding().emptyState.title = !owner.viewModel.isMentionsTab() ? "No Notifications" : "No Mentions";
        owner.getBinding().emptyState.message = !owner.viewModel.isMentionsTab() ?
                "You don't have any notification at the moment" : "No mentions at the moment";

        owner.getBinding().emptyState.icon = !owner.viewModel.isMentionsTab() ?
                R.drawable.ic_notification_outline : R.drawable.ic_at_mention;
        // the list is read again for the tab (only the mentions on the mentions tab)
        owner.viewModel.loadNotifications(true, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
