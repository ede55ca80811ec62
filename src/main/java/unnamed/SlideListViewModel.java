package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.slide.local.SlideEntity;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;

/**
 * The signed-in user's slides (SlideListFragment): loads them from the slide repository and lets
 * the screen follow the local slide cache, where uploads, failures and deletions show up.
 */
public class SlideListViewModel extends BaseViewModel {
    public final List<SlideModel> source = new ArrayList<>();
    public final EventLiveData<Event<Boolean>> event = new EventLiveData<>();

    public SlideListViewModel(Application application) {
        super(application);
    }

    /**
     * Loads the first page once per view model.
     */
    public void initialize() {
        if (source.isEmpty() && getQuery() == null) {
            load(false, false);
        }
    }

    public List<SlideModel> getSource() {
        return source;
    }

    /**
     * Set once a load has ended, so the screen can start following the slide cache.
     */
    public LiveData<Event<Boolean>> getEvent() {
        return event;
    }

    public void load(boolean hasItems, boolean force) {
        String query = newRequestId();
        startLoading(!hasItems, force, query);
        SlideRepositoryImpl.getInstance().getMySlides()
                .addOnSuccessListener(slides -> {
                    loadIfQueryMatches(slides, query);
                    event.update(new Event<>(true));
                })
                .addOnFailureListener(e -> {
                    handleError(e);
                    event.update(new Event<>(false));
                });
    }

    public DataSubscription observeSlides(DataObserver<List<SlideEntity>> observer) {
        ModelCache<SlideModel, SlideEntity> cache = AppContainer.getInstance().getSlideCacheManager();
        return cache.subscribeToChange(cache.getQueryBuilder(), observer, error -> AppLog.logError());
    }

    public void showMessage(String message) {
        postMessage(message);
    }
}
