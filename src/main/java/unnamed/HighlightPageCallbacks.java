/*
 * Sets up the reader host for one highlight's page. onStart shows the toolbar, hides the menu
 * button and header, pads the content by the toolbar height and sets the bookmarks title.
 * createFragment returns a HighlightsFragment for the held highlight whatever class is requested.
 * onFragmentReady makes the host go back once the page reports a finished save.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The reader's bookmark page (HighlightsFragment for one highlight): under the toolbar, titled,
 * and left again once the bookmark is saved.
 */
public class HighlightPageCallbacks implements FragmentCallbacks {
    public final ReadBookHostFragment fragment;
    public final Highlight highlight;

    public HighlightPageCallbacks(ReadBookHostFragment fragment, Highlight highlight) {
        this.fragment = fragment;
        this.highlight = highlight;
    }

    @Override
    public void onStart() {
        fragment.getScrollBehavior().show(true);
        HelperMethodUtil.setViewsVisibility(View.GONE, fragment.binding.menuButton, fragment.binding.headerView);
        // Top padding equal to the toolbar dimension keeps the page below the toolbar shown just
        // above.
        ReadBookHostFragment.setTopPadding(fragment, fragment.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
        ReadBookHostFragment.setTitle(fragment, fragment.getResources().getString(R.string.e1_bookmarks));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return HighlightsFragment.newInstance(highlight);
    }

    @Override
    public void onFragmentReady(BaseFragment page) {
        HighlightsFragment highlightsFragment = (HighlightsFragment) page;
        highlightsFragment.getViewModel().getFinishedEvent().observe(highlightsFragment.getViewLifecycleOwner(), event -> {
            // Observed with the page's view lifecycle, so the observer goes away with the page's
            // view. Only an unhandled event whose content is true triggers handleBack.
            if (!event.handled && Boolean.TRUE.equals(event.getContentIfNotHandled())) fragment.handleBack();
        });
    }
}
