package unnamed;

import com.evrovan.erudirereader.R;

/**
 * Shows one dashboard screen class through the host navigator and sets up its toolbar and the
 * create-item action.
 */
public class DashboardPresenter implements FragmentCallbacks {
    public final Class screenClass;
    public final DashboardHost controller;

    public DashboardPresenter(DashboardHost controller, Class screenClass) {
        this.controller = controller;
        this.screenClass = screenClass;
    }

    @Override
    public void onStart() {
         // The screen must be shown first, since the toolbar is applied to the binding this call
         // returns.
         BookEditBinding binding = controller.navigator.showScreen(screenClass);
         DashboardHost.ToolbarConfig bsearch = new DashboardHost.ToolbarConfig(false, DashboardHost.getContext(controller).getString(R.string.dashboard), v -> controller.navigator.onTitleClick());
         bsearch.addAction(R.drawable.ic_plus_24dp, false, v -> controller.navigator.navigateTo(CreateItemScreen.class, null));
         DashboardHost.applyToolbar(binding, bsearch);
    }

    @Override
    public void onFragmentViewCreated(BaseFragment fragment) {
        ((FeedDashBoardFragment) fragment).getViewModel().getCreateItemEvent().observe(fragment.getViewLifecycleOwner(), result -> {
            // The event carries a handled flag so a replayed value does not open the create screen
            // a second time.
            if (!result.handled)
            controller.navigator.navigateTo(CreateItemScreen.class, result.getContent());
        });
    }
}
