package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.google.android.gms.tasks.Task;

/**
 * What the insight page loads about a topic besides the topic itself: the current user's
 * subscription to it (its SubscribeToContent record, put in the subscription cache), so the page
 * shows the subscription state once it opens.
 */
public class TopicMetaRepository {
    public static TopicMetaRepository instance;

    public static synchronized TopicMetaRepository getInstance() {
        if (instance == null) instance = new TopicMetaRepository();
        return instance;
    }

    public Task<Boolean> loadMeta(String topicUid) {
        TopicsModel topic = new TopicsModel();
        topic.setUid(topicUid);
        return SubscriptionCache.subscribe(topic);
    }
}
