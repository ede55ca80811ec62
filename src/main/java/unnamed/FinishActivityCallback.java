/*
 * Closes the held post detail screen when the base holder calls onComplete, by calling finish on
 * that activity.
 */
package unnamed;

import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;

public class FinishActivityCallback extends BaseViewHolder<Void> {
    public final PostDetailActivity activity;

    public FinishActivityCallback(PostDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onComplete() {
        activity.finish();
    }
}
