package unnamed;

import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;

/**
 * The list events of DraftChapterFragment's adapter: a retry reloads the list, a message goes to the chapter
 * manager, and the refresh gesture is off while the adapter shows its own progress.
 */
public class DraftChapterItemListener implements PaginatedModelAdapter.ErrorListener {
    public final DraftChapterFragment fragment;

    public DraftChapterItemListener(DraftChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (fragment.refreshListener != null) {
            fragment.refreshListener.onRefresh();
        }
    }

    @Override
    public void onMessage(String message) {
        fragment.viewModel.showMessage(message);
    }

    @Override
    public void onStateChanged(boolean enableProgress) {
        fragment.binding.swipeRefreshLayout.setEnabled(!enableProgress);
    }
}
