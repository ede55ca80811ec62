/*
 * Drives the dashboard screen inside its host. On start it sets the toolbar to a dashboard title
 * that goes back and a plus icon that opens the create screen. It always builds a feed dashboard
 * fragment, and once that fragment is ready it watches the selected post to open the create screen
 * with it.
 */
package unnamed;

import com.evrovan.erudirereader.R;

public class DashboardPresenter implements FragmentCallbacks {
    public final Class screenClass;
    public final DashboardHost controller;

    public DashboardPresenter(DashboardHost controller, Class screenClass) {
        this.controller = controller;
        this.screenClass = screenClass;
    }

    @Override
    public void onStart() {
         BookEditBinding binding = controller.host.getToolbarState(screenClass);
         DashboardHost.ItemConfig bsearch = new DashboardHost.ItemConfig(false, DashboardHost.getResources(controller).getString(R.string.dashboard), v -> controller.host.handleBackPress());
         bsearch.withIcon(R.drawable.ic_plus_24dp, false, v -> controller.host.openFragment(CreateItemScreen.class, null));
         DashboardHost.bindItem(binding, bsearch);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        ((FeedDashBoardFragment) fragment).getViewModel().getSelectedPost().observe(fragment.getViewLifecycleOwner(), result -> {
            // A result already marked handled is skipped, so a value delivered again does not
            // reopen the create screen.
            if (!result.handled)
            controller.host.openFragment(CreateItemScreen.class, result.getContent());
        });
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return BaseFragment.newInstance(FeedDashBoardFragment.class, null);
    }
}
