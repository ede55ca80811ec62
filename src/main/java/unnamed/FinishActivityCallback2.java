package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;

/**
 * Closes the discussion detail screen once the operation completes.
 */
public class FinishActivityCallback2 extends BaseViewHolder<Void> {
    public final DiscussionDetailActivity activity;

    public FinishActivityCallback2(DiscussionDetailActivity discussionDetailActivity) {
        this.activity = discussionDetailActivity;
    }

    @Override
    public void onComplete() {
        this.activity.finish();
    }
}
