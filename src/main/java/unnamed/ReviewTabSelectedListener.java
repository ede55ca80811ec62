package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * The related books panel's tabs on a book's details page: a tab shows its own list.
 */
public class ReviewTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final FeedFragment owner;

    public ReviewTabSelectedListener(FeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        owner.getViewModel().getRelatedBooks(owner.getBaseActivity()).setSelectedTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
