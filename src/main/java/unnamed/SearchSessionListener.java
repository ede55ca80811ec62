package unnamed;

import com.evrovan.erudirereader.search.utils.SearcherConfig;

/**
 * Search fragment callbacks that create the presenter from the searcher config and reset the
 * search UI on start.
 */
public class SearchSessionListener implements FragmentCallbacks {

    public final SearchPresenter searchPresenter;
    public final SearcherConfig searcherConfig;

    public SearchSessionListener(SearchPresenter searchPresenter, SearcherConfig searcherConfig) {
        this.searchPresenter = searchPresenter;
        this.searcherConfig = searcherConfig;
    }


    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> aClass) {
        return PresenterFactory.create(searcherConfig);
    }

    @Override
    public void onStart() {

        // On start, the loading indicator is turned off, visibility state 0 is applied, and the
        // search view is collapsed, in that order.
        searchPresenter.loadingIndicator.setActive(false);
        SearchPresenter.setViewVisibility(searchPresenter, 0);
        searchPresenter.getSearchView().setExpanded(false);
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
