/*
 * Plugs the slide panel into BaseRepository's remote-source contract. Each step forwards to the
 * repository's cache or Firestore source, or to the app's slide cache manager. The limit and the
 * two refresh flags are fixed when the object is built and apply to every call.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Source of the slide panel: deployed slides that have not expired, read from the slide cache
 * first and from Firestore (in the seen categories) after it.
 */
public class PanelCallback implements BaseRepository.RemoteSource<SlideModel> {
    public final SlideRepositoryImpl repository;
    public final int limit;
    public final String cacheKey;
    public final boolean refreshInBackground;
    public final boolean forceRefresh;

    public PanelCallback(SlideRepositoryImpl repository, int limit, String cacheKey, boolean refreshInBackground, boolean forceRefresh) {
        this.repository = repository;
        this.limit = limit;
        this.cacheKey = cacheKey;
        this.refreshInBackground = refreshInBackground;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public Task<List<SlideModel>> getLocal() {
        // The cache read gets the same limit and flags as the remote fetch.
        return repository.cacheSource.getSlidePanel(limit, refreshInBackground, forceRefresh);
    }

    @Override
    public Task<?> prepare(List<SlideModel> remote) {
        // Remote results are stored through the shared BaseRepository helper.
        return BaseRepository.saveAllModels(remote);
    }

    /**
     * Deletes expired deployed slides of users other than the current one.
     */
    @Override
    public Task<Void> clearLocal() {
        // The three conditions are joined with and. The cutoff is read from the repository at call
        // time, and because the test is strictly less, a slide expiring exactly at the cutoff is
        // kept.
        return AppContainer.getInstance().getSlideCacheManager().deleteCache(AppContainer.getInstance().getSlideCacheManager().getQueryBuilder()
                .notEqual(SlideEntity_.userUid, Erudire.getCurrentUserId()).and()
                .equal(SlideEntity_.state, (long) SlideModel.DEPLOYED_STATE).and()
                .less(SlideEntity_.expiredTimestamp, repository.getExpiredTimestamp()));
    }

    @Override
    public Task<List<SlideModel>> getRemote() {
        // Uses the limit given at construction.
        return repository.firestoreSource.fetchSlidePanel(limit, forceRefresh);
    }

    @Override
    public Task<Void> saveLocal(List<SlideModel> local) {
        // Writes the given list into the slide cache.
        return AppContainer.getInstance().getSlideCacheManager().addCache(local);
    }

    @Override
    public Task<List<SlideModel>> getRemote(int limit) {
        // Fetches with the caller's limit instead of the stored one, but keeps the stored
        // forceRefresh.
        return repository.firestoreSource.fetchSlidePanel(limit, forceRefresh);
    }
}
