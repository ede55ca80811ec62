/*
 * View model that holds a growing list of slides and exposes loading, list, index, like and finish
 * states as LiveData. init must run first: it fills the list from the bundle, sets the page size
 * and gets the repository. loadCategory then asks one of three repository queries for a page and
 * routes the result to onSlidesLoaded or handleError. onSlidesLoaded appends the page, publishes
 * it and signals finish when the whole list is empty. The like event carries the slide index it
 * applies to in its extra field.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SlideParentViewModel extends BaseViewModel {
    public String category;
    public String userUid;
    public boolean hasMore;
    public SlideRepositoryImpl slideRepository;
    public List<SlideModel> slides = new ArrayList<>();

    public StateLiveData<Event<Boolean>> loadingState = new StateLiveData<>();
    public StateLiveData<Event<List<SlideModel>>> slidesState = new StateLiveData<>();
    public StateLiveData<Integer> currentIndex = new StateLiveData<>();
    public StateLiveData<Event<Boolean>> likeState = new StateLiveData<>();
    // True once the list has nothing to show: the page that hosts the slides closes.
    public StateLiveData<Event<Boolean>> finishState = new StateLiveData<>();

    public SlideParentViewModel(Application application) {
        super(application);
    }

    public int getCurrentIndex() {
        // When no index has been set yet, 0 is returned.
        return currentIndex.getData() == null ? 0 : currentIndex.getData();
    }

    public List<SlideModel> getSlides() {
        return slides;
    }

    public LiveData<Event<Boolean>> getLoadingStateLiveData() {
        return loadingState;
    }

    public LiveData<Integer> getCurrentIndexLiveData() {
        return currentIndex;
    }

    public LiveData<Event<Boolean>> getFinishEvent() {
        return finishState;
    }

    public LiveData<Event<Boolean>> getLikeStateLiveData() {
        return likeState;
    }

    public LiveData<Event<List<SlideModel>>> getSlidesStateLiveData() {
        return slidesState;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isLiked() {
        // No like event yet counts as not liked.
        return likeState.getData() == null ? false : likeState.getData().content;
    }

    public void init(Bundle bundle) {
        // A repository means init already ran, so a second call keeps the existing slides instead
        // of adding the payload again.
        if (slideRepository != null) return;
        ArrayList<SlideModel> slides = bundle.getParcelableArrayList("payload");
        if (slides != null) {
            this.slides.addAll(slides);
        }
        setPageSize(10);
        userUid = bundle.getString("userUid");
        category = bundle.getString("category");
        slideRepository = SlideRepositoryImpl.getInstance();
        loadAdsCount(3);
    }


    public void setLiked(boolean liked, int index) {
        if (isLiked() != liked) {
            // The slide the current like event refers to is taken from its extra, or from the
            // current index when there is no event yet.
            int currentPostIndex = likeState.getData() == null ? getCurrentIndex() : (Integer) likeState.getData().extra;
            if (currentPostIndex == index) {
                // The requested state applies to the slide the event already refers to, so a new
                // event is made with that state.
                likeState.setData(new Event(liked, index));
            } else if (likeState.getData() == null) {
                // With no prior event, the event records the existing state (false here), not the
                // requested one, against the given index.
                likeState.setData(new Event(isLiked(), index));
            } else {
                // Otherwise only the target index moves. The stored liked value stays as it was.
                Objects.requireNonNull(likeState.getData()).extra = index;
            }
        }
        // Re-deliver the slides event if it was not handled yet
        if (!liked && slidesState.getData() != null && slidesState.getData().content != null && !slidesState.getData().handled) {
            // Setting the same event again makes observers receive it once more.
            slidesState.setData(slidesState.getData());
        }

    }

    public void onSlideSelected(int position) {
        // The index is stored before the lookup, so it updates even when the position is out of
        // range and the slide post is skipped by the catch below.
        currentIndex.setData(position);
        try {
            SlideModel slide = getSlides().get(position);
            EventBus.getDefault().post(slide);
        } catch (Exception e) {
        }
    }

    public void loadCategory(String category) {
        // A repeat call with the same category does nothing, so each distinct category triggers
        // one request.
        if (getQuery() == null || !getQuery().equals(category)) {
            AppLog.log();
            setQuery(category);
            if (userUid != null) {
                // Needs at least one slide already in the list, since the pagination id comes from
                // the first slide's metadata. An empty list throws here.
                slideRepository.getUserSlides(userUid, getPageSize(), true, (String) getSlides().get(0).getMetadata().get("paginationId")).addOnSuccessListener(this::onSlidesLoaded).addOnFailureListener(this::handleError);
            } else if (this.category != null) {
                slideRepository.getCategorySlides(getPageSize(), true, this.category, false).addOnSuccessListener(this::onSlidesLoaded).addOnFailureListener(this::handleError);
            } else {
                slideRepository.getSlidePanel(getPageSize(), true, false).addOnSuccessListener(this::onSlidesLoaded).addOnFailureListener(this::handleError);
            }
        }
    }

    public final void onSlidesLoaded(List<SlideModel> slides) {
        // A full page means more may follow. With a page size of 10, 10 results set hasMore true
        // and 7 set it false.
        setHasMore(slides.size() >= getPageSize());
        this.slides.addAll(slides);
        slidesState.setData(new Event<>(slides));
        // Finish is signalled only when the combined list is empty, not just this page.
        if (this.slides.isEmpty()) finishState.setData(new Event<>(true));
    }
}
