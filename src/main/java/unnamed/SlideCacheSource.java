/*
 * Answers slide queries from the local slide cache. Each method builds an ObjectBox query on
 * SlideEntity, and most methods limit it to deployed slides. Those queries are passed, with a
 * request key, the limit and the refresh flag, to SlideRepositoryImpl.queryModels. Keys come from
 * BaseRepository.stringifyAll over a request name and some of the arguments. The expiry cut-off
 * and the seen uids are read from the same data source, while getMySlides reads the cache manager
 * directly.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Task;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class SlideCacheSource implements SlideRepository {

    /**
     * Supplies queryModels, the seen uids, the expiry cut-off and the app used to read the
     * adult-content setting.
     */
    public SlideRepositoryImpl dataSource;

    public SlideCacheSource(SlideRepositoryImpl dataSource_) {
        dataSource = dataSource_;
    }

    /**
     * Deployed slides of one user, ordered by expiry; the request key separates cache entries per
     * user.
     */
    public Task getUserSlides(String userUid, int limit, boolean shouldRefresh) {
        String uid = userUid;
        // Only deployed slides of userUid, ordered by expiredTimestamp in ascending order.
        QueryBuilder<SlideEntity> queryBuilder = AppContainer.getInstance().getSlideCacheManager().getQueryBuilder()
                .equal(SlideEntity_.state, (long) SlideModel.DEPLOYED_STATE)
                .and()
                .equal(SlideEntity_.userUid, uid)
                .order(SlideEntity_.expiredTimestamp);
        return dataSource.queryModels(AppContainer.getInstance().getSlideCacheManager(),
                limit, queryBuilder, BaseRepository.stringifyAll("userSlideRequest", userUid), shouldRefresh);
    }

    public Task<List<SlideModel>> getSlidePanel(int limit, boolean shouldRefresh, boolean viewedState) {
        final String request = BaseRepository.stringifyAll("slidePanelRequest", viewedState);

        // The category values the panel is matched against; an empty list adds no category
        // condition.
        List<String> seenUids = dataSource.getSeenUids();

        QueryBuilder<SlideEntity> queryBuilder = AppContainer.getInstance().getSlideCacheManager().getQueryBuilder()
                .equal(SlideEntity_.state, (long) SlideModel.DEPLOYED_STATE)
                .and()
                .equal(SlideEntity_.viewed, viewedState);

        // Category matches for each seen uid are joined with or, with no trailing or after the
        // last one.
        if (!seenUids.isEmpty()) {
            // For two uids a and b, this gives category == a or category == b.
            for (int i = 0; i < seenUids.size(); i++) {
                String seenUid = seenUids.get(i);
                queryBuilder = queryBuilder.equal(SlideEntity_.category, seenUid);

                if (i != seenUids.size() - 1) {
                    queryBuilder = queryBuilder.or();
                }
            }
        }

        // The cut-off compared against each slide's expiry timestamp.
        long timestampLength = dataSource.getExpiredTimestamp();

        // Filters on the expiry timestamp from either side and then orders by it.
        queryBuilder = queryBuilder.greater(SlideEntity_.expiredTimestamp, timestampLength)
                .or()
                .equal(SlideEntity_.expiredTimestamp, timestampLength)
                .order(SlideEntity_.expiredTimestamp);

        return dataSource.queryModels(AppContainer.getInstance().getSlideCacheManager(), limit, queryBuilder, request, shouldRefresh);
    }

    @Override
    public Task<List<SlideModel>> getCategorySlides(int limit, boolean shouldRefresh, String category, boolean viewedState) {
        // Category and viewed state are both part of the key, so each combination is cached
        // separately.
        final String request = BaseRepository.stringifyAll("slideCategoryRequest", category, viewedState);
        long timestampLength = dataSource.getExpiredTimestamp();
        QueryBuilder<SlideEntity> queryBuilder = AppContainer.getInstance().getSlideCacheManager().getQueryBuilder()
                .equal(SlideEntity_.state, (long) SlideModel.DEPLOYED_STATE)
                .and()
                .equal(SlideEntity_.viewed, viewedState)
                .and()
                .equal(SlideEntity_.category, category)
                .greater(SlideEntity_.expiredTimestamp, timestampLength)
                .or()
                .equal(SlideEntity_.expiredTimestamp, timestampLength)
                .order(SlideEntity_.expiredTimestamp);
        // Adult content is filtered out only when the user's setting disallows it.
        if (!ThemeUtils.getInstance(dataSource.app).isAdultContent()) {
            queryBuilder = queryBuilder.and()
                    .equal(SlideEntity_.adultContent, false);
        }

        return dataSource.queryModels(AppContainer.getInstance().getSlideCacheManager(), limit, queryBuilder, request, shouldRefresh);
    }

    @Override
    public Task<List<SlideModel>> getMySlides() {
        QueryBuilder<SlideEntity> queryBuilder = AppContainer.getInstance().getSlideCacheManager().getQueryBuilder()
                .equal(SlideEntity_.userUid, Erudire.getCurrentUserId());

        // Returns the current user's slides in any state, with no limit, refresh flag or request
        // key.
        return AppContainer.getInstance().getSlideCacheManager().getModels(queryBuilder);
    }
}
