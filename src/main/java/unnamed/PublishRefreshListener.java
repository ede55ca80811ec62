package unnamed;

import com.evrovan.erudirereader.paths.library.add_chapters.publish.PublishChapterFragment;

/**
 * Ends PublishChapterFragment's pull-to-refresh spinner once a load has been shown.
 */
public class PublishRefreshListener extends LoadListener {
    public final PublishChapterFragment fragment;

    public PublishRefreshListener(PublishChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.binding.swipeRefresh.setRefreshing(false);
    }
}
