/*
 * Holds the state behind one slide's detail screen: the slide, its owner's profile, and a list of
 * entries built from the slide's items plus an optional ad entry. bindSlide fills this state once
 * and loads the owner either from a cache or from Firestore. Captions longer than 200 characters
 * are cut to 100 with a "See more" link, and the links post expand events for the screen to
 * observe. recordView marks the slide viewed once the user reaches halfway, increments the view
 * count for other users' slides, and posts the slide on the event bus.
 */
package unnamed;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.model.slide.remote.SlideItem;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.FieldValue;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SlideDetailViewModel extends BaseViewModel {
    /**
     * Holds one entry per slide item in order, then an ad entry if one was supplied; only
     * bindSlide adds to it.
     */
    public List<SlideEntry> items = new ArrayList<>();
    public boolean hidden;
    public MutableLiveData<UserModel> userData = new MutableLiveData<>();
    /**
     * reload sets this to true. expandEvent carries true to expand a caption and false to collapse
     * it.
     */
    public MutableLiveData<Event<Boolean>> reloadEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> expandEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> slideDeleted = new MutableLiveData<>();
    /**
     * Stays null until the first bindSlide; later calls keep the first slide.
     */
    public SlideModel slide;

    /**
     * Pairs a slide item with its position in items; adModel is non-null only for the appended ad
     * entry.
     */
    public static class SlideEntry {
        public NativeAdModel adModel;
        public int index;
        public SlideItem item;

        public SlideEntry(SlideItem slideItem, NativeAdModel nativeAdModel, int index) {
            this.item = slideItem;
            this.adModel = nativeAdModel;
            this.index = index;
        }

        /**
         * The collapsed form needs a caption of at least 100 characters, since substring(0, 100)
         * throws otherwise. getCaptionText only calls it for captions longer than 200.
         */
        public SpannableStringBuilder buildCaption(SlideDetailViewModel slideViewModel, boolean collapsed) {
            if (collapsed) {
                return new SpannableStringBuilder(this.item.getCaption().substring(0, 100)).append(" ").append(AppUtils.clickableSpannable("See more", new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        slideViewModel.expandEvent.setValue(new Event(true));
                    }
                }));
            }
            return new SpannableStringBuilder(this.item.getCaption()).append(" ").append(AppUtils.clickableSpannable("See less", new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    slideViewModel.expandEvent.setValue(new Event(false));
                }
            }));
        }

        public SpannableStringBuilder getCaptionText(SlideDetailViewModel slideViewModel) {
            if (this.item.getCaption() == null) {
                return null;
            }
            // A 200-character caption is returned whole, while a 250-character one becomes its
            // first 100 characters followed by " See more".
            if (TextUtils.isEmpty(this.item.getCaption()) || this.item.getCaption().length() <= 200) {
                return new SpannableStringBuilder(this.item.getCaption());
            }
            return buildCaption(slideViewModel, true);
        }
    }

    public SlideDetailViewModel(Application application) {
        super(application);
    }

    public List<SlideEntry> getItems() {
        return this.items;
    }

    public SlideModel getSlide() {
        return this.slide;
    }

    public LiveData<Event<Boolean>> getReloadEvent() {
        return this.reloadEvent;
    }

    public LiveData<Event<Boolean>> getExpandEvent() {
        return this.expandEvent;
    }

    public LiveData<Event<Boolean>> getSlideDeleted() {
        return slideDeleted;
    }

    public LiveData<UserModel> getUserData() {
        return this.userData;
    }

    public UserModel getCurrentUser() {
        return this.userData.getValue();
    }

    public boolean isVisible() {
        return !this.hidden;
    }

    public void reload() {
        this.reloadEvent.setValue(new Event(true));
    }

    public void bindSlide(SlideModel slideModel, SlideDetailFragment slideDetailFragment) {
        // This guard makes binding one-shot, so repeated calls add no duplicate entries.
        if (this.slide == null) {
            this.slide = slideModel;
            UserModel cacheModel = AppContainer.getInstance().getUserCacheManger().getCacheModel(slideModel.getUserUid());
            if (cacheModel == null) {
                // The fetch is asynchronous, so userData stays unset until it succeeds. No failure
                // listener is added, so on failure it is never set.
                FirebaseFirestore.getInstance().collection("Users").document(slideModel.getUserUid()).get()
                        .addOnSuccessListener(snapshot -> this.userData.setValue(snapshot.toObject(UserModel.class)));
            } else {
                this.userData.setValue(cacheModel);
            }
            List<SlideItem> slideItems = slideModel.getSlideItems();
            for (int i = 0; i < slideItems.size(); i++) {
                this.items.add(new SlideEntry(slideItems.get(i), null, i));
            }
            // An ad entry is added only when the parent fragment implements AdModelProvider and
            // returns an ad for index 0.
            if (slideDetailFragment.getParentFragment() instanceof AdSlideFragment.AdModelProvider) {
                NativeAdModel adModel = ((AdSlideFragment.AdModelProvider) slideDetailFragment.getParentFragment()).getAdModel(0);
                if (adModel != null) {
                    SlideItem slideItem = new SlideItem();
                    // The entry gets a random id taken from the high 64 bits of a random UUID.
                    slideItem.setId(UUID.randomUUID().getMostSignificantBits());
                    slideItem.setUri(getApplication().getResources().getString(R.string.ad));
                    // Video ads use their video length, cast to long and dropping any fraction;
                    // all other ads use 10.
                    slideItem.setDuration(adModel.isHasVideoContent() ? (long) adModel.getUnifiedNativeAd().getVideoController().getVideoDuration() : 10);
                    List<SlideEntry> list = this.items;
                    // list.size() is read before the add, so the index equals the entry's own
                    // position, which is the last one.
                    list.add(new SlideEntry(slideItem, adModel, list.size()));
                }
            }
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void recordView(int position, final SlideDetailFragment slideDetailFragment) {
        // Views are counted only when the screen sits inside a SlideParentFragment.
        if (slideDetailFragment.getParentFragment() instanceof SlideParentFragment) {
            // Here size is the last index. A single item counts at once; otherwise the view counts
            // from halfway. With 5 items, position=2 gives 2/4 = 50%.
            int size = this.items.size() - 1;
            if (size == 0 || ((int) ((((float) position) / ((float) size)) * 100.0f)) >= 50) {
                // Each slide uid is counted once. It is marked VIEWED in the cache before the
                // count is written, so a repeat call stops here.
                if (!SlideUtils.isViewed(getSlide().getUid())) {
                    AppContainer.getInstance().getSlideCacheManager().updateValue(getSlide().getUid(), SlideCacheValue.VIEWED);
                    if (!HelperMethodUtil.isCurrentUser(getSlide().getUserUid())) {
                        WriteBatch batch = FirebaseFirestore.getInstance().batch();
                        // FieldValue.increment is applied on the server, so concurrent viewers add
                        // to the count rather than overwrite it. The commit result is not
                        // observed.
                        batch.update(this.slide.getRef(), "viewsCount", FieldValue.increment(1L));
                        batch.commit();
                    }
                    // The slide is posted even when it belongs to the current user and its count
                    // was left unchanged.
                    EventBus.getDefault().post(getSlide());
                }
            }
        }
    }
}
