package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The slide editor as the link picker's host: the picked link comes back to its
 * onActivityResult, which sets it on the current page.
 */
public class NavigationLinkListener implements MediaPicker.Host {
    public final CreateSlideFragment fragment;

    public NavigationLinkListener(CreateSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Context getContext() {
        return fragment.requireContext();
    }
}
