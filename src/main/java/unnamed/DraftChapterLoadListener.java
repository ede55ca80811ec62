package unnamed;

import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;

/**
 * Ends DraftChapterFragment's pull-to-refresh spinner once a load has been shown.
 */
public class DraftChapterLoadListener extends LoadListener {
    public final DraftChapterFragment fragment;

    public DraftChapterLoadListener(DraftChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefreshLayout.setRefreshing(false);
    }
}
