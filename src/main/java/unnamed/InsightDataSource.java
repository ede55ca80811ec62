/*
 * Declares the insight operations a source answers asynchronously with Play services Tasks. These
 * are list queries taking a limit, category filters, a user uid and a readList flag, plus
 * single-insight reads, saves, deletes and a cache clear. Two defaults map the editor's save paths
 * onto abstract methods: saveLocally caches a one-item list and upload calls saveInsight. Two more
 * hand the source itself to EntryRemover.
 */
package unnamed;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Insights (topics) as one source reads and writes them: the cache (LocalInsightSource),
 * Firestore (FirestoreInsightRepository) and InsightRepository that joins the two.
 */
public interface InsightDataSource {

    Task<List<TopicsModel>> getTrendingInsights(int limit, String[] categories, String uid, boolean readList);

    Task<List<TopicsModel>> getFreeInsights(int limit, String[] categories, String uid, boolean readList);

    Task<Void> cacheList(List<TopicsModel> list);

    Task<TopicsModel> getInsight(String uid);

    Task<TopicsModel> getLinkedInsight(String uid);

    Task<Void> deleteInsight(TopicsModel model);

    void clearCache();

    Task<Void> saveInsight(TopicsModel data);

    /** Keeps the insight in the local cache (the editor, once it is published). */
    default Task<Void> saveLocally(TopicsModel data) {
        // cacheList receives an unmodifiable one-element list from Collections.singletonList, so
        // an implementation that tries to add to or remove from it gets an
        // UnsupportedOperationException.
        return cacheList(java.util.Collections.singletonList(data));
    }

    /** Sends the insight to the server (the editor's save). */
    default Task<Void> upload(TopicsModel data) {
        return saveInsight(data);
    }

    Task<List<UserViewsModel>> getUserViews(int limit, String uid, boolean readList);

    Task<List<TopicsModel>> getPaidInsights(int limit, String[] categories, String uid, boolean readList);

    Task<List<TopicsModel>> getPremiumInsights(int limit, String[] categories, String uid, boolean readList);

    Task<List<TopicsModel>> getRecentInsightsSorted(int limit, String[] categories, String uid, boolean readList, boolean isAscending);

    Task<List<TopicsModel>> getRecentInsights(int limit, String category, String uid, boolean readList, boolean publishOnly, boolean isAscending);

    Task<List<TopicsModel>> getRelatedInsights(int limit, boolean readList, String uid, String currentUid, List<String> keywords);

    Task<List<TopicsModel>> getPopularInsights(int limit, String[] categories, String uid, boolean readList);

    Task<List<TopicsModel>> getSuggestedInsights(int limit);

    Task<List<TopicsModel>> getInsightsByComment(int limit, String uid, boolean readList, String replyUid);

    Task<List<TopicsModel>> getUpcomingInsights(int limit, TopicsModel topics);

    default Task<Void> removeInsight(String uid, String source) {
        // Unless an implementation overrides this, removal goes to EntryRemover.removeEntry with
        // this source, the uid and the source name, and its task is returned as is.
        return EntryRemover.removeEntry(this, uid, source);
    }

    /**
     * Passes the query's name, key, collection, filter and order flags, with this source, to
     * EntryRemover.updateEntry and returns that task; nothing is stored in this method itself.
     */
    default Task<Void> saveRequestResult(String name, String key, String[] collection, String filter, boolean publishOnly, boolean isAscending) {
        return EntryRemover.updateEntry(this, name, key, collection, filter, publishOnly, isAscending);
    }
}
