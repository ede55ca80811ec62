package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The topic screen opens a respond (a reference to a part of a topic): once the respond's topic
 * has loaded, the screen shows it with the respond (InsightDetailViewModel.handleLoadedTopic).
 */
public class RespondLoadCallback implements OnSuccessListener<TopicsModel> {
    public final TopicDetailActivity activity;
    public final RespondData respondData;

    public RespondLoadCallback(TopicDetailActivity activity, RespondData respondData) {
        this.activity = activity;
        this.respondData = respondData;
    }

    @Override
    public void onSuccess(TopicsModel topic) {
        activity.getViewModel2().handleLoadedTopic(topic, respondData);
    }
}
