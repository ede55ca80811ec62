package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides (stories) as one source reads them: the slide cache (SlideCacheSource), Firestore
 * (FirestoreSlideSource) and SlideRepositoryImpl that joins the two. A source that does not keep a
 * kind of list has none of it.
 */
public interface SlideRepository {

    default void invalidateUserSlides(String uid) {
    }

    default List<String> getSeenUids() {
        return new ArrayList<>();
    }

    default List<String> getSeenCategories() {
        return new ArrayList<>();
    }

    default Task<List<SlideModel>> getMySlides() {
        return StringUtils2.emptyListTask();
    }

    default Task<List<SlideModel>> getSlidePanel(int limit, boolean refreshInBackground, boolean forceRefresh) {
        return StringUtils2.emptyListTask();
    }

    default Task<List<SlideModel>> getCategorySlides(int limit, boolean refreshInBackground, String category, boolean forceRefresh) {
        return StringUtils2.emptyListTask();
    }

    default Task<List<SlideModel>> getUserSlides(String uid, int limit, boolean refreshInBackground, String tag) {
        return StringUtils2.emptyListTask();
    }
}
