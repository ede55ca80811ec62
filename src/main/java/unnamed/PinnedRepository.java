/*
 * Loads pinned items for an article and user. With caching disabled it runs the Firestore query on
 * a background task. Otherwise it goes through the shared cache flow of BaseRepository, whose
 * RemoteSource reads from ObjectBox or Firestore and writes results back to the cache. Both query
 * builders filter on the same two fields and order by newest timestamp.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.pin.local.PinnedEntity;
import com.evrovan.erudirereader.model.pin.local.PinnedEntity_;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class PinnedRepository extends BaseRepository {
    public static PinnedRepository create() {
        return new PinnedRepository(Erudire.getInstance());
    }

    public PinnedRepository(Erudire erudire) {
        super(erudire);
    }

    /**
     * Null arguments drop their filter. For example, articleKey "a" with a null userId filters
     * only on contentSource, then sorts newest first and takes at most limit documents.
     */
    public final Query buildFirestoreQuery(final String articleKey, final String userId, final int limit) {
        Query query = FirebaseFirestore.getInstance().collection("Pinned");
        if (articleKey != null) query = query.whereEqualTo("contentSource", articleKey);
        if (userId != null) query = query.whereEqualTo("userUid", userId);
        query = query.orderBy("unixTimestamp", Query.Direction.DESCENDING);
        query = query.limit(limit);
        return query;
    }

    public final QueryBuilder<PinnedEntity> buildCacheQuery(final String articleKey, final String userId) {
        // Unlike the Firestore query, both equality filters are applied here without a null check.
        QueryBuilder<PinnedEntity> qb = AppContainer.getInstance().getPinnedCacheManager().getQueryBuilder();
        qb = qb.equal(PinnedEntity_.contentSource, articleKey);
        // The cache query puts the timestamp ordering and and() between the two equality filters,
        // unlike the remote query's order.
        qb = qb.orderDesc(PinnedEntity_.unixTimestamp);
        qb = qb.and();
        qb = qb.equal(PinnedEntity_.userUid, userId);
        return qb;
    }

    public Task<List<Pinned>> fetchPinned(final String articleKey, final String userId, final int limit, final boolean isOnline) {
        // With caching off, the remote query runs on a background task; userId filters it as on
        // the cache path, but is not checked (a null userId drops the filter).
        if (!BaseRepository.enabled) {
            final TaskCompletionSource<List<Pinned>> completionSource = new TaskCompletionSource<>();
            new CallbackAsyncTask<>(
                    new PinnedQueryCallback(this, limit, articleKey, userId, completionSource)
            ).execute(new Void[0]);
            return completionSource.getTask();
        }
        // The cache path needs both ids, because they form the cache key and the local query.
        Preconditions.checkNotNull(userId, "userUid must not be null");
        Preconditions.checkNotNull(articleKey, "contentSource must not be null");
        // One key built from both ids is passed to both the cache read and the fetch request,
        // tying cached results to this article and user pair.
        String key = stringifyAll(articleKey, userId);
        return fetchWithCache(FetchRequest.create(limit, true, new RemoteSource<Pinned>() {

            @Override
            public Task<Void> saveLocal(List<Pinned> models) {
                // Fetched models are written through the pinned cache manager.
                return AppContainer.getInstance().getPinnedCacheManager().addCache(models);
            }

            @Override
            public Task<?> prepare(List<Pinned> models) {
                // Nothing to prepare for pins; an already completed task lets the flow go on.
                return BaseRepository.completedTask(null);
            }

            @Override
            public Task<List<Pinned>> getLocal() {
                QueryBuilder<PinnedEntity> qb = buildCacheQuery(articleKey, userId);
                // isOnline and the shared key go to queryModels along with the limit.
                return queryModels(AppContainer.getInstance().getPinnedCacheManager(), limit, qb, key, isOnline);
            }

            @Override
            public Task<List<Pinned>> getRemote() {
                Query query = buildFirestoreQuery(articleKey, userId, limit);
                return fetchQueryList(query, "Pinned", articleKey, Pinned.class, true);
            }

            @Override
            public Task<List<Pinned>> getRemote(int limit) {
                // Same query as the no-argument version, except the caller sets the limit.
                Query query = buildFirestoreQuery(articleKey, userId, limit);
                return fetchQueryList(query, "Pinned", articleKey, Pinned.class, true);
            }

            @Override
            public Task<Void> clearLocal() {
                return DefaultCallbacks.deleteLocalAll(this);
            }
        }, isOnline, key));
    }
}
