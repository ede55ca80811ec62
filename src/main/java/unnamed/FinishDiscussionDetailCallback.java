/*
 * Finishes the given discussion detail activity when the operation this callback is attached to
 * reports completion through the onComplete hook of BaseViewHolder.
 */
package unnamed;

import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;

/**
 * Closes the discussion detail screen once the operation completes.
 */
public class FinishDiscussionDetailCallback extends BaseViewHolder<Void> {
    public final DiscussionDetailActivity activity;

    public FinishDiscussionDetailCallback(DiscussionDetailActivity discussionDetailActivity) {
        this.activity = discussionDetailActivity;
    }

    @Override
    public void onComplete() {
        this.activity.finish();
    }
}
