package unnamed;

import com.evrovan.erudirereader.R;
import com.google.android.material.tabs.TabLayout;

public class TabChangeListener implements TabLayout.d {

    public final SelectorPresenter owner;

    public TabChangeListener(SelectorPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void a(TabLayout.g tab) {

    }

    @Override
    public void b(TabLayout.g tab) {
        owner.viewModel.setSelectedTab(tab.d);
        // The text and icon follow the tab just stored: the mentions tab gets the mention wording
        // and the at-mention icon, and every other tab gets the notification ones.
        owner.getBinding().emptyState.title = !owner.viewModel.isMentionsTab() ? "No Notifications" : "No Mentions";
        owner.getBinding().emptyState.message = !owner.viewModel.isMentionsTab() ?
                "You don't have any notification at the moment" : "No mentions at the moment";

        owner.getBinding().emptyState.icon = !owner.viewModel.isMentionsTab() ?
                R.drawable.ic_notification_outline : R.drawable.ic_at_mention;
    }

    @Override
    public void c(TabLayout.g tab) {

    }
}
