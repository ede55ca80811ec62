/*
 * Parses a topic's content into editor items on a background task, then hands the list to onReady
 * when the task completes. The locked flag trims the list to a preview. The topic parsed is the
 * task's first parameter, not the topic field. The other task hooks do nothing.
 */
package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an insight's content items off the main thread (ContentTagParser on its markup). A
 * locked insight (not viewable yet) gets only its first PREVIEW_ITEMS items.
 */
public class InsightTabsBuilder implements TaskCallbacks<TopicsModel, List<ContentItem>> {
    public static final int PREVIEW_ITEMS = 2;
    public final InsightDetailViewModel viewModel;
    public final boolean locked;
    public final TopicsModel topic;
    public final Callback onReady;

    public InsightTabsBuilder(InsightDetailViewModel viewModel, boolean locked, TopicsModel topic, Callback onReady) {
        this.viewModel = viewModel;
        this.locked = locked;
        this.topic = topic;
        this.onReady = onReady;
    }

    @Override
    public List<ContentItem> onBackgroundTask(TopicsModel[] params, CallbackAsyncTask<TopicsModel, List<ContentItem>> task) {
        String content = params[0].getContent();
        // Null content is parsed as an empty string, so a topic without content yields an empty
        // list instead of failing.
        List<ContentItem> items = new ArrayList<>(ContentTagParser.INSTANCE.parseEditorItems(content == null ? "" : content));
        // Example: a locked topic with 5 items returns items 0 and 1, while 2 or fewer items come
        // back whole. The sublist is copied so the result no longer depends on the parsed list.
        if (locked && items.size() > PREVIEW_ITEMS) return new ArrayList<>(items.subList(0, PREVIEW_ITEMS));
        return items;
    }

    @Override
    public void beforeTaskExecution() {
    }

    @Override
    public void ProgressUpdate(ProgressData[] values) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void taskComplete(List<ContentItem> items) {
        onReady.onResult(items);
    }

    @Override
    public void onCancel() {
    }
}
