/*
 * Serves feeds and user posts from the local ObjectBox caches held by the AppContainer singleton.
 * Reads build a QueryBuilder and pass it to BaseRepository.queryModels, together with the page,
 * the forceFetch flag and a cache key built by BaseRepository.stringifyAll. Writes and removals
 * change only the local caches and return tasks that are already complete. updateFieldValue picks
 * which cached rows to delete by testing which request name the cache key contains.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.feed.local.FeedsModelEntity;
import com.evrovan.erudirereader.model.feed.local.FeedsModelEntity_;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity;
import com.evrovan.erudirereader.model.feed.local.UserPostEntity_;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class RemoteFeedSource implements FeedDataSource {

    public final BaseRepository eru;
    public final ModelCache<FeedsModel, FeedsModelEntity> feedCache;

    public RemoteFeedSource(BaseRepository eru) {
        this.eru = eru;
        // Only the two feed queries read this field; the other methods fetch the cache managers
        // from AppContainer on each call.
        feedCache = AppContainer.getInstance().getFeedCacheManger();
    }


    @Override
    public void clearCaches() {

    }

    @Override
    public Task<Void> removePost(UserPostModel userPostModel) {
        AppContainer.getInstance()
                .getUserPostCacheManager().deleteCache(userPostModel);
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> createPost(UserPostModel userPostModel) {
        AppContainer.getInstance()
                .getUserPostCacheManager().addCache(userPostModel);
        // Each new post is also stored as a FeedsModel built from it, so it lands in both the
        // user-post cache and the feed cache.
        AppContainer.getInstance()
                .getFeedCacheManger().addCache(new FeedsModel(userPostModel));
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<List<FeedsModel>> getFeeds(String uid, int page, boolean forceFetch) {
        QueryBuilder<FeedsModelEntity> queryBuilder = feedCache
                .getQueryBuilder();

        List<Integer> types = AppUtils.achievementFeedTypes(eru.app);

        // The first type opens the chain with equal, and each later one is joined with or(); for
        // types 3 and 5 this gives feedType == 3 or feedType == 5.
        for (int i = 0; i < types.size(); i++) {
            int type = types.get(i);
            if (i == 0)
                queryBuilder = queryBuilder.equal(FeedsModelEntity_.feedType, type);
            else
                queryBuilder = queryBuilder.or().equal(FeedsModelEntity_.feedType, type);
        }

        // The recipient condition is joined with and() after the type conditions, and results come
        // newest first by unixTimestamp.
        queryBuilder = queryBuilder.and().equal(FeedsModelEntity_.recipient, uid).orderDesc(FeedsModelEntity_.unixTimestamp);
        return eru.queryModels(feedCache, page, queryBuilder, BaseRepository.stringifyAll("feedRequest", uid), forceFetch);
    }

    @Override
    public Task<UserPostModel> getPostByLink(String link) {

        TaskCompletionSource<UserPostModel> taskCompletionSource = new TaskCompletionSource<>();
        QueryBuilder<UserPostEntity> queryBuilder = AppContainer.getInstance()
                .getUserPostCacheManager().getQueryBuilder()
                .equal(UserPostEntity_.shareLink, link);

        // The lookup runs synchronously on the calling thread; the fresh source is completed at
        // once, so the returned task is already done.
        taskCompletionSource.trySetResult(AppContainer.getInstance()
                .getUserPostCacheManager().getCacheDataModel(queryBuilder));
        return taskCompletionSource.getTask();
    }

    @Override
    public Task<UserPostModel> getUserPost(String postId) {
        return AppContainer.getInstance().getUserPostCacheManager().getModel(postId);
    }

    @Override
    public Task<Void> updateFieldValue(String cacheKey, String uid, String extra) {
        // Branches are tested in order and the first match wins. A key with a non-null uid reaches
        // the third branch before the postRequest check, so that check only runs when uid is null.
        if (cacheKey.contains("singleFeedRequest")) {
            // Drops the post keyed by extra, then goes on to return the completed task at the end.
            AppContainer.getInstance().getUserPostCacheManager().deleteCache(extra);
        } else if (cacheKey.contains("feedRequest")) {
            QueryBuilder<FeedsModelEntity> queryBuilder = AppContainer.getInstance()
                    .getFeedCacheManger().getQueryBuilder()
                    .equal(FeedsModelEntity_.recipient, uid);

            return AppContainer.getInstance()
                    .getFeedCacheManger().deleteCache(queryBuilder);
        } else if (uid != null) {
            QueryBuilder<UserPostEntity> queryBuilder = AppContainer.getInstance()
                    .getUserPostCacheManager().getQueryBuilder()
                    .equal(UserPostEntity_.userUid, uid);

            // For a postLinkRequest key with a link in extra, only that user's post with this
            // share link is removed; otherwise all of that user's cached posts are removed.
            if (extra != null && cacheKey.contains("postLinkRequest"))
                queryBuilder = queryBuilder.and().equal(UserPostEntity_.shareLink, extra);

            return AppContainer.getInstance()
                    .getUserPostCacheManager().deleteCache(queryBuilder);
        } else if (cacheKey.contains("postRequest")) {
            // Reached only with a null uid: removes every cached post not written by the current
            // user.
            QueryBuilder<UserPostEntity> queryBuilder = AppContainer.getInstance()
                    .getUserPostCacheManager().getQueryBuilder()
                    .notEqual(UserPostEntity_.userUid, Erudire.getCurrentUserId());

            return AppContainer.getInstance()
                    .getUserPostCacheManager().deleteCache(queryBuilder);
        }
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<List<FeedsModel>> getActivityFeeds(String uid, int page, boolean forceFetch, Integer... types) {
        QueryBuilder<FeedsModelEntity> queryBuilder = feedCache
                .getQueryBuilder();

        // Null types adds no feedType condition and no joining a(). An empty array is treated
        // the same way.
        if (types != null && types.length > 0) {
            for (int i = 0; i < types.length; i++) {
                int type = types[i];
                if (i == 0)
                    queryBuilder = queryBuilder.equal(FeedsModelEntity_.feedType, type);
                else
                    queryBuilder = queryBuilder.or().equal(FeedsModelEntity_.feedType, type);
            }

            // The trailing and() joins the type conditions to the recipient condition that
            // follows.
            queryBuilder = queryBuilder.and();
        }

        queryBuilder = queryBuilder.equal(FeedsModelEntity_.recipient, uid)
                .and().equal(FeedsModelEntity_.userUid, uid).orderDesc(FeedsModelEntity_.unixTimestamp);
        // The types are passed as separate varargs into the cache key, after the request name and
        // uid.
        return eru.queryModels(feedCache, page, queryBuilder, BaseRepository.stringifyAll("activityRequest", uid, (Object[]) types), forceFetch);
    }

    // Retrieves User Posts
    @Override
    public Task<List<UserPostModel>> getUserPosts(String userId, int page, boolean forceFetch, int sort) {
        // The key is built before the sort check, and sort 2 returns StringUtils2.empty() without
        // running any query.
        String stringified = BaseRepository.stringifyAll(userId, "postRequest", sort);
        if (sort == 2) {
            return StringUtils2.empty();
        } else {

            QueryBuilder<UserPostEntity> queryBuilder = AppContainer.getInstance()
                    .getUserPostCacheManager().getQueryBuilder();

            // Sort 0 keeps posts with a votesCount of at most 1000, written as less than 1000 or
            // equal to 1000, then adds the user condition with and().
            if (sort == 0) {
                queryBuilder = queryBuilder.less(UserPostEntity_.votesCount, 1000L).or()
                        .equal(UserPostEntity_.votesCount, 1000L);

                if (userId != null)
                    queryBuilder = queryBuilder.and().equal(UserPostEntity_.userUid, userId);
            } else if (userId != null)
                queryBuilder = queryBuilder.equal(UserPostEntity_.userUid, userId);

            // Sort 1 orders newest first by unixTimestamp; every other sort value orders by
            // votesCount, highest first.
            queryBuilder = queryBuilder.orderDesc(sort == 1 ?
                    UserPostEntity_.unixTimestamp : UserPostEntity_.votesCount);
            return eru.queryModels(AppContainer.getInstance().getUserPostCacheManager(),
                    page, queryBuilder, stringified, forceFetch);
        }
    }


}
