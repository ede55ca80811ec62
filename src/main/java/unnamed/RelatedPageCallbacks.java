/*
 * Supplies the reader's related page to ReadBookHostFragment. onStart sets up the host's chrome
 * for the page: toolbar shown, menu button and header hidden, top padding of one toolbar height,
 * and the related title. createFragment builds a RelatedContentFragment for the book in the view
 * model's reading context, whatever page class is asked for.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The reader's related page (RelatedContentFragment for the book being read), under the toolbar.
 */
public class RelatedPageCallbacks implements FragmentCallbacks {
    public final ReadBookHostFragment fragment;

    public RelatedPageCallbacks(ReadBookHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.getScrollBehavior().show(true);
        HelperMethodUtil.setViewsVisibility(View.GONE, fragment.binding.menuButton, fragment.binding.headerView);
        // One toolbar height of padding keeps the page's content below the toolbar shown just
        // above.
        ReadBookHostFragment.setTopPadding(fragment, fragment.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
        ReadBookHostFragment.setTitle(fragment, fragment.getResources().getString(R.string.e1_related));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return RelatedContentFragment.newInstance(fragment.viewModel.getReadingContext().book);
    }
}
