/*
 * Creates pager presenters by passing the parent class and model to a PresenterProvider, and
 * releases them through PagerHelperKt.
 */
package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;

public final class PagerViewModelFactory implements PagerUtils.PageFactory {
    private final PresenterProvider provider;

    public PagerViewModelFactory(PresenterProvider provider) {
        this.provider = provider;
    }

    @Override
    public final SearchCallbacks createPresenter(Class parent, Object model) {
        // The provider decides whether a new presenter is built or an existing one is returned.
        return this.provider.create(parent, model);
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> parent) {
        PagerHelperKt.releasePresenter(this, parent);
    }
}
