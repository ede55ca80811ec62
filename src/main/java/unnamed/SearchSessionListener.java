package unnamed;

import android.view.View;

import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * Search fragment callbacks that create the presenter from the searcher config and reset the
 * search UI on start.
 */
public class SearchSessionListener implements FragmentCallbacks {

    public final ReadBookHostFragment searchPresenter;
    public final SearcherConfig searcherConfig;

    public SearchSessionListener(ReadBookHostFragment searchPresenter, SearcherConfig searcherConfig) {
        this.searchPresenter = searchPresenter;
        this.searcherConfig = searcherConfig;
    }


    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> aClass) {
        return PresenterFactory.create(searcherConfig);
    }

    @Override
    public void onStart() {

        // On start, the reader's menu and header are hidden, the top padding is dropped and the
        // reader's toolbar is collapsed, in that order: the search page shows its own search bar.
        HelperMethodUtil.setViewsVisibility(View.GONE, searchPresenter.binding.menuButton, searchPresenter.binding.headerView);
        ReadBookHostFragment.setTopPadding(searchPresenter, 0);
        searchPresenter.getToolbarState().setVisible(false);
    }

    // The remaining callbacks keep the interface's default behaviour.
    @Override
    public void onRelease() {
        FragmentCallbacksDefaults.onCancel(this);
    }

    @Override
    public void bindFragment(BaseFragment fragment) {
        FragmentCallbacksDefaults.onAttached(this, fragment);
    }

    @Override
    public void onFragmentDetached(BaseFragment fragment) {
        FragmentCallbacksDefaults.onDetached(this, fragment);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        FragmentCallbacksDefaults.onShown(this, fragment);
    }

    @Override
    public void onComplete() {
        FragmentCallbacksDefaults.onComplete(this);
    }
}
