/*
 * Turns each insight listing into an ObjectBox query over the cached topics. insights() builds the
 * shared filter, each listing adds its own conditions and order, and page() hands the query to
 * BaseRepository.queryModels with a request key. stringifyAll builds that key from a listing name
 * and the call's arguments, so calls that differ in owner, categories or sort get different keys.
 * Single lookups and writes go straight to the topics cache from AppContainer. removeInsight and
 * saveRequestResult delete matching cache rows.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity;
import com.evrovan.erudirereader.model.insight.local.TopicsEntity_;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity_;
import com.evrovan.erudirereader.model.view.remote.UserViewsModel;
import com.google.android.gms.tasks.Task;

import io.objectbox.query.QueryBuilder;

import java.util.List;

/**
 * The insights kept on the device (the topics and views caches); the source InsightRepository
 * reads before Firestore. Each listing filters and sorts the cache the way
 * FirestoreInsightRepository queries Firestore, under the same request key.
 */
public class LocalInsightSource implements InsightDataSource {
    /**
     * Used only for queryModels; completedTask and stringifyAll are called statically on
     * BaseRepository.
     */
    public final BaseRepository repository;

    public LocalInsightSource(BaseRepository repository) {
        this.repository = repository;
    }

    /**
     * Looked up in AppContainer on every call rather than held in a field, so each method uses
     * whichever topics cache the container holds at that moment.
     */
    public final ModelCache<TopicsModel, TopicsEntity> topics() {
        return AppContainer.getInstance().getTopicCacheManager();
    }

    /**
     * Not deleted, published as asked, online, optionally one owner's, optionally in one of the
     * categories (null entries are skipped).
     */
    public final QueryBuilder<TopicsEntity> insights(String userUid, boolean published, String... categories) {
        QueryBuilder<TopicsEntity> builder = topics().getQueryBuilder();
        boolean first = true;
        if (categories != null) {
            for (String category : categories) {
                if (category == null) continue;
                // first stays true until a non-null category is added, so later categories join
                // with or(). Example: {"Poetry", null, "Drama"} gives category == Poetry or
                // category == Drama, and the null is skipped.
                builder = first ? builder.equal(TopicsEntity_.category, category) : builder.or().equal(TopicsEntity_.category, category);
                first = false;
            }
        }
        // and() goes in only after at least one category condition. With no category, or only
        // nulls, the chain starts directly with the deletion check and the category is left open.
        if (!first) builder = builder.and();
        builder = builder.equal(TopicsEntity_.mark4Deletion, false)
                .and().equal(TopicsEntity_.publish, published)
                .and().equal(TopicsEntity_.online, true);
        if (userUid != null) builder = builder.and().equal(TopicsEntity_.userUid, userUid);
        return builder;
    }

    public final Task<List<TopicsModel>> page(int limit, QueryBuilder<TopicsEntity> builder, String requestKey, boolean readList) {
        return repository.queryModels(topics(), limit, builder, requestKey, readList);
    }

    @Override
    public Task<List<TopicsModel>> getTrendingInsights(int limit, String[] categories, String uid, boolean readList) {
        // Trending adds trending == true to the shared filter and sorts by newest timeStamp; uid
        // is both the owner filter and part of the key.
        return page(limit, insights(uid, true, categories).and().equal(TopicsEntity_.trending, true).orderDesc(TopicsEntity_.timeStamp),
                BaseRepository.stringifyAll("trendingInsightRequest", uid, categories), readList);
    }

    @Override
    public Task<List<TopicsModel>> getFreeInsights(int limit, String[] categories, String uid, boolean readList) {
        // Free means monetized false with the FREE mode. Paid and premium below both need
        // monetized true, with UNLOCK or SUBSCRIBER_ONLY, and all three sort by votesCount,
        // highest first.
        return page(limit, insights(uid, true, categories).and().equal(TopicsEntity_.monetized, false)
                        .and().equal(TopicsEntity_.monetizationMode, BaseFirestoreModel.FREE).orderDesc(TopicsEntity_.votesCount),
                BaseRepository.stringifyAll("freeInsightRequest", uid, categories), readList);
    }

    @Override
    public Task<List<TopicsModel>> getPaidInsights(int limit, String[] categories, String uid, boolean readList) {
        return page(limit, insights(uid, true, categories).and().equal(TopicsEntity_.monetized, true)
                        .and().equal(TopicsEntity_.monetizationMode, BaseFirestoreModel.UNLOCK).orderDesc(TopicsEntity_.votesCount),
                BaseRepository.stringifyAll("paidInsightRequest", uid, categories), readList);
    }

    @Override
    public Task<List<TopicsModel>> getPremiumInsights(int limit, String[] categories, String uid, boolean readList) {
        return page(limit, insights(uid, true, categories).and().equal(TopicsEntity_.monetizationMode, BaseFirestoreModel.SUBSCRIBER_ONLY)
                        .and().equal(TopicsEntity_.monetized, true).orderDesc(TopicsEntity_.votesCount),
                BaseRepository.stringifyAll("premiumInsightRequest", uid, categories), readList);
    }

    @Override
    public Task<List<TopicsModel>> getPopularInsights(int limit, String[] categories, String uid, boolean readList) {
        return page(limit, insights(uid, true, categories).orderDesc(TopicsEntity_.votesCount),
                BaseRepository.stringifyAll("popularInsightRequest", uid, categories), readList);
    }

    @Override
    public Task<List<TopicsModel>> getRecentInsightsSorted(int limit, String[] categories, String uid, boolean readList, boolean isAscending) {
        QueryBuilder<TopicsEntity> builder = insights(uid, true, categories);
        builder = isAscending ? builder.order(TopicsEntity_.timeStamp) : builder.orderDesc(TopicsEntity_.timeStamp);
        // The key puts the sort direction and a fixed "true" where getRecentInsights puts its
        // publishOnly flag, under a different name.
        return page(limit, builder, BaseRepository.stringifyAll("recentInsightRequest2", uid, isAscending, String.valueOf(true), categories), readList);
    }

    @Override
    public Task<List<TopicsModel>> getRecentInsights(int limit, String category, String uid, boolean readList, boolean publishOnly, boolean isAscending) {
        // The single category goes in as a one-element varargs array, and a null category is
        // skipped, so the listing then spans all categories. publishOnly false matches only
        // unpublished insights, not both kinds.
        QueryBuilder<TopicsEntity> builder = insights(uid, publishOnly, category);
        builder = isAscending ? builder.order(TopicsEntity_.timeStamp) : builder.orderDesc(TopicsEntity_.timeStamp);
        return page(limit, builder, BaseRepository.stringifyAll("recentInsightRequest", uid, isAscending, String.valueOf(publishOnly), category), readList);
    }

    /**
     * Insights of the same category as the current one, newest first, the current one left out.
     */
    @Override
    public Task<List<TopicsModel>> getRelatedInsights(int limit, boolean readList, String uid, String currentUid, List<String> keywords) {
        // If the current insight is not cached, the category is skipped and related insights come
        // from every category; the current uid is still left out. keywords only feed the request
        // key and do not narrow the query.
        TopicsEntity current = topics().getCacheData(currentUid);
        QueryBuilder<TopicsEntity> builder = insights(null, true, current == null ? null : current.getCategory())
                .and().notEqual(TopicsEntity_.uid, currentUid).orderDesc(TopicsEntity_.timeStamp);
        return page(limit, builder, BaseRepository.stringifyAll("relatedInsightRequest", uid, currentUid, keywords), readList);
    }

    @Override
    public Task<List<TopicsModel>> getSuggestedInsights(int limit) {
        // With no categories the varargs array is empty, so only the shared filter applies;
        // getModels is called directly, with no request key.
        return topics().getModels(insights(null, true).and().equal(TopicsEntity_.suggested, true).orderDesc(TopicsEntity_.votesCount), limit);
    }

    /**
     * Insights found through the user's comments come from Firestore only.
     */
    @Override
    public Task<List<TopicsModel>> getInsightsByComment(int limit, String uid, boolean readList, String replyUid) {
        return StringUtils2.emptyListTask();
    }

    /**
     * The same owner's insights in the same category after the current one's time, oldest first.
     */
    @Override
    public Task<List<TopicsModel>> getUpcomingInsights(int limit, TopicsModel topics) {
        // topics must be non-null, since its owner, category and unix timestamp are read; the
        // result comes straight from the cache with no request key.
        return topics().getModels(insights(topics.getUserUid(), true, topics.getCategory())
                .and().greater(TopicsEntity_.timeStamp, topics.getUnixTimestamp()).order(TopicsEntity_.timeStamp), limit);
    }

    @Override
    public Task<List<UserViewsModel>> getUserViews(int limit, String uid, boolean readList) {
        // Views come from the separate views cache: this user's Insights entries with readList
        // set, newest unixDate first; the readList argument goes only to queryModels.
        return repository.queryModels(AppContainer.getInstance().getViewsCacheManager(), limit,
                AppContainer.getInstance().getViewsCacheManager().getQueryBuilder()
                        .equal(ViewsEntity_.userUid, uid).and().equal(ViewsEntity_.contentSource, "Insights")
                        .and().equal(ViewsEntity_.readList, true).orderDesc(ViewsEntity_.unixDate),
                BaseRepository.stringifyAll("viewedInsightRequest", uid), readList);
    }

    @Override
    public Task<TopicsModel> getInsight(String uid) {
        return topics().getModel(uid);
    }

    @Override
    public Task<TopicsModel> getLinkedInsight(String uid) {
        // The argument is matched against shareLink, not uid; the lookup runs at once and is
        // wrapped in an already completed task.
        return BaseRepository.completedTask(topics().getCacheDataModel(topics().getQueryBuilder().equal(TopicsEntity_.shareLink, uid)));
    }

    @Override
    public Task<Void> cacheList(List<TopicsModel> list) {
        // Returns the cache's own task, whereas saveInsight and deleteInsight return tasks that
        // are already complete when the cache call returns.
        return topics().addCache(list);
    }

    @Override
    public Task<Void> saveInsight(TopicsModel model) {
        topics().addCache(model);
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<Void> deleteInsight(TopicsModel model) {
        topics().deleteCache(model);
        return BaseRepository.completedTask(null);
    }

    @Override
    public void clearCache() {
    }

    /**
     * Drops the cached insight a single-insight request found (by uid or by share link).
     */
    @Override
    public Task<Void> removeInsight(String name, String uid) {
        // The one value is tried as both uid and share link; name is not used.
        return topics().deleteCache(topics().getQueryBuilder().equal(TopicsEntity_.uid, uid).or().equal(TopicsEntity_.shareLink, uid));
    }

    /**
     * Drops the cached insights of a listing, so the listing is read from Firestore again.
     */
    @Override
    public Task<Void> saveRequestResult(String name, String key, String[] collection, String filter, boolean publishOnly, boolean isAscending) {
        // key is used as the owner uid and collection as the categories. filter, name and
        // isAscending are not used, so every cached insight matching the shared filter is removed,
        // including ones that only the trending or monetized listings would return.
        return topics().deleteCache(insights(key, publishOnly, collection));
    }
}
