/*
 * Holds a TopicDetailActivity and finishes that activity when onComplete is called.
 */
package unnamed;

import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

public class FinishActivityTask extends BaseViewHolder<Void> {
    public final TopicDetailActivity activity;

    public FinishActivityTask(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.finish();
    }
}
