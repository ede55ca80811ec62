package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * After its insight is deleted the insight screen tells the other screens (the insight, marked for
 * deletion, on the event bus) and closes; a failed delete leaves it open with a message.
 */
public class DeleteTopicTask extends BaseViewHolder<TopicsModel> {
    public final TopicDetailActivity activity;

    public DeleteTopicTask(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TopicsModel deleted) {
        EventBus.getDefault().post(deleted);
        activity.finish();
    }

    @Override
    public void onComplete() {
        TopicsModel topic = activity.viewModel.getCurrentTopic();
        if (topic != null) topic.setMark4Deletion(false);
        activity.viewModel.postMessage(activity.getResources().getString(com.evrovan.erudirereader.R.string.network_problem));
    }
}
