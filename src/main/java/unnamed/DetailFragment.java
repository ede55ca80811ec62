/*
 * Shows a read path's section, either the insights list or the books list, as a child fragment
 * inside a plain FrameLayout. The frame gets a generated view id that is saved and restored, so
 * after recreation the child fragment manager can put the restored section back into a container
 * with the same id. onViewCreated adds a section only when none is tagged yet, and showSection
 * also lets a host switch sections. onPreload reaches the section through the same tag.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A read path's page in the Paths tab: the books ("Books") or the insights ("Insights") section.
 */
public class DetailFragment extends BaseFragment {
    public static final String READ_PATH = "readPath";
    private static final String CONTENT_ID = "contentId";
    private int contentId;

    public static DetailFragment newInstance(String readPath) {
        Bundle args = new Bundle();
        args.putString(READ_PATH, readPath);
        return BaseFragment.newInstance(DetailFragment.class, args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // Reusing the saved id keeps a restored child fragment attached to a container. A value of
        // 0 means unset, since generateViewId never returns 0.
        if (contentId == 0)
            contentId = savedInstanceState != null ? savedInstanceState.getInt(CONTENT_ID, View.generateViewId()) : View.generateViewId();
        content.setId(contentId);
        return content;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (contentId != 0) outState.putInt(CONTENT_ID, contentId);
    }

    /** Forwards the preload to the read path's section (BooksFragment preloads only when told, under MainActivity). */
    @Override
    public void onPreload() {
        Fragment section = getChildFragmentManager().findFragmentByTag(READ_PATH);
        if (section instanceof BaseFragment) ((BaseFragment) section).onPreload();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking the tag first avoids adding a second section on top of the one the fragment
        // manager restored.
        if (getChildFragmentManager().findFragmentByTag(READ_PATH) == null)
            showSection(this, getArguments() == null ? null : getArguments().getString(READ_PATH));
    }

    /** Puts the read path's section in the host's view ("Insights": InsightsFragment, else BooksFragment), unless it shows it. */
    public static void showSection(BaseFragment host, String readPath) {
        Class<? extends BaseFragment> section = "Insights".equals(readPath) ? InsightsFragment.class : BooksFragment.class;
        Fragment shown = host.getChildFragmentManager().findFragmentByTag(READ_PATH);
        // If the same section class is already shown it is kept, so asking again for the current
        // path does not recreate it.
        if (shown != null && shown.getClass().equals(section)) return;
        // requireView means this works only once the host's view exists; the section goes into the
        // container with that view's id.
        host.getChildFragmentManager().beginTransaction()
                .replace(host.requireView().getId(), BaseFragment.newInstance(section, null), READ_PATH)
                .commit();
    }
}
