package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * The Paths tab's root page (PathsFragment): the selected read path's section (books or insights),
 * under a header whose tabs are the user's read paths; tapping one selects it and reopens this page.
 */
public class HomePage implements FragmentCallbacks {
    public final PathsFragment fragment;

    public HomePage(PathsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        HomeFragment.showRootHeader(fragment, fragment.getBinding());
        // The unread badge (tagged by PathsFragment while there is a count) shows again on this page.
        fragment.getBinding().statusView.setVisibility(fragment.getBinding().statusView.getTag() != null ? View.VISIBLE : View.GONE);
        fragment.applyReadPaths(fragment.getViewModel().getReadPaths(), false);
        for (int i = 0; i < fragment.getBinding().genreLayout.getChildCount(); i++)
            fragment.getBinding().genreLayout.getChildAt(i).setOnClickListener(this::onReadPathClick);
    }

    public void onReadPathClick(View tab) {
        fragment.getViewModel().selectReadPath((String) tab.getTag());
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        Bundle args = new Bundle();
        args.putString(DetailFragment.READ_PATH, fragment.getViewModel().getSelectedReadPath());
        return BaseFragment.newInstance(HomeFragment.class, args);
    }

    /** The page is reopened on its shown fragment: it switches to the selected read path's section. */
    @Override
    public void bindFragment(BaseFragment page) {
        ((HomeFragment) page).showReadPath(fragment.getViewModel().getSelectedReadPath());
    }
}
