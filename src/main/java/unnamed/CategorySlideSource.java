/*
 * Adapts a CategorySlideCallback to the SlideSource steps that loadWithSource runs, reading limit,
 * category and the refresh flags from the callback's fields instead of copying them. getResumeId
 * gives the per-category preference key that holds the last loaded slide id, and clearCache checks
 * that stored id before loading resumes from it.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class CategorySlideSource implements SlideRepositoryImpl.SlideSource {
    public final CategorySlideCallback callback;

    public CategorySlideSource(CategorySlideCallback callback) {
        this.callback = callback;
    }

    @Override
    public Task<List<SlideModel>> getRemoteSlides() {
        // Reads from the cache source; loadWithSource then filters this list against the ids
        // already dispatched for its key.
        return callback.repository.cacheSource.getCategorySlides(callback.limit, callback.refreshInBackground, callback.category, callback.forceRefresh);
    }

    @Override
    public Task<List<SlideModel>> getLocalSlides() {
        return callback.repository.firestoreSource.fetchSlidesByCategory(callback.limit, callback.category, callback.forceRefresh);
    }

    @Override
    public String getResumeId() {
        return BaseRepository.createKey("slide_resume_id", callback.category);
    }

    @Override
    public Task<Void> clearCache() {
        // checkCategory is false, so the stored id is kept whatever the seen categories are; it is
        // dropped only when the slide is missing or expired, or when nothing is cached.
        return SlideRepositoryImpl.readCachedSlides(callback.repository, callback.forceRefresh, callback.refreshInBackground, getResumeId(), false);
    }
}
