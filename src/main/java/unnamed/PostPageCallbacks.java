/*
 * Prepares the host fragment's screen for the post page and builds that page's fragment. onStart
 * shows the scroll behavior, hides the menu button and header view, and pads the top by the
 * toolbar height. createFragment builds a CreatePostFragment from the stored arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * The reader's post page (CreatePostFragment with the arguments it was opened with), under the
 * toolbar.
 */
public class PostPageCallbacks implements FragmentCallbacks {
    public final ReadBookHostFragment fragment;
    public final Object args;

    public PostPageCallbacks(ReadBookHostFragment fragment, Object args) {
        this.fragment = fragment;
        this.args = args;
    }

    @Override
    public void onStart() {
        fragment.getScrollBehavior().show(true);
        HelperMethodUtil.setViewsVisibility(View.GONE, fragment.binding.menuButton, fragment.binding.headerView);
        ReadBookHostFragment.setTopPadding(fragment, fragment.getResources().getDimensionPixelOffset(R.dimen.material_toolbar_height));
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        // Arguments that are not a Bundle, including null, give the new fragment no arguments.
        return BaseFragment.newInstance(CreatePostFragment.class, args instanceof Bundle ? (Bundle) args : null);
    }
}
