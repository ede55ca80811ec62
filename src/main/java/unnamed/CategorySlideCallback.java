/*
 * Supplies the category-specific steps that the base repository's cached fetch runs for one
 * category request. Local reads go to the slide cache source, and a remote read runs the
 * repository's resume-aware loader through a CategorySlideSource built from this object. Stale
 * local rows are removed with a cache query. All six constructor values stay in public final
 * fields so that CategorySlideSource can read them back.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.slide.local.SlideEntity_;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class CategorySlideCallback implements BaseRepository.RemoteSource<SlideModel> {
    public final SlideRepositoryImpl repository;
    public final int limit;
    public final boolean refreshInBackground;
    public final String category;
    public final boolean forceRefresh;
    public final String cacheKey;

    public CategorySlideCallback(SlideRepositoryImpl repository, int limit, boolean refreshInBackground, String category, boolean forceRefresh, String cacheKey) {
        this.repository = repository;
        this.limit = limit;
        this.refreshInBackground = refreshInBackground;
        this.category = category;
        this.forceRefresh = forceRefresh;
        this.cacheKey = cacheKey;
    }

    @Override
    public Task<List<SlideModel>> getLocal() {
        return repository.cacheSource.getCategorySlides(limit, refreshInBackground, category, forceRefresh);
    }

    @Override
    public Task<?> prepare(List<SlideModel> remote) {
        return BaseRepository.saveAllModels(remote);
    }

    @Override
    public Task<Void> clearLocal() {
        // Deletes only the current user's deployed slides in this category whose expiredTimestamp
        // is above the repository's reference time. getExpiredTimestamp sets that time on first
        // use, so repeated clears compare against the same value.
        return AppContainer.getInstance().getSlideCacheManager().deleteCache(AppContainer.getInstance().getSlideCacheManager().getQueryBuilder().equal(SlideEntity_.userUid, Erudire.getCurrentUserId()).and().equal(SlideEntity_.state, (long) SlideModel.DEPLOYED_STATE).and().equal(SlideEntity_.category, category).and().greater(SlideEntity_.expiredTimestamp, repository.getExpiredTimestamp()));
    }

    @Override
    public Task<List<SlideModel>> getRemote() {
        return repository.loadWithSource(cacheKey, new CategorySlideSource(this));
    }

    @Override
    public Task<Void> saveLocal(List<SlideModel> local) {
        // Completes at once without writing; loadWithSource already adds each loaded page to the
        // slide cache before returning it.
        return BaseRepository.completedTask(null);
    }

    @Override
    public Task<List<SlideModel>> getRemote(int limit) {
        return StringUtils2.emptyListTask();
    }
}
