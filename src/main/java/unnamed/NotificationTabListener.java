/*
 * Selecting a tab stores its position in the view model and then refreshes the panel. Reselecting
 * a tab or leaving one does nothing.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the notification panel between its activity (0) and mentions (1) tabs.
 */
public class NotificationTabListener implements TabLayout.OnTabSelectedListener {
    public final NotificationPanel panel;

    public NotificationTabListener(NotificationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is stored before refresh runs, so the reload already sees the new tab.
        panel.viewModel.setSelectedTab(tab.getPosition());
        panel.refresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
