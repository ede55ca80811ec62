package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

/**
 * Run on the main thread once an insight's content items are in: the footer's loading view goes
 * and its header shows (InsightDetailViewHolder.hideLoading).
 */
public class TopicHeaderTask implements Runnable {
    public final InsightDetailViewHolder holder;
    public final TopicsModel topic;

    public TopicHeaderTask(InsightDetailViewHolder holder, TopicsModel topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public void run() {
        InsightDetailViewHolder.hideLoading(holder);
    }
}
