/*
 * Holds the state of a sheet for naming a slide, picking its category and paying for how long it
 * stays up. bindSlide seeds the title, category and due-state cost LiveData from a SlideModel,
 * resolves a topic chip on a background task, caches remote config values and starts a live
 * weekly-active-user listener, which onCleared removes. The UI edits through updateCategory,
 * updateDueState, setChip and titleLiveData. saveSlide validates those values, writes them back
 * into the model, caches it and enqueues a sync. setContentType chooses whether topics come from
 * book genres or insight categories.
 */
package com.evrovan.erudirereader.slide.utils;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.miscellaneous.RemoteTopic;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.BackgroundTaskCallback;
import unnamed.BaseViewModel;
import unnamed.BookRepository;
import unnamed.CallbackAsyncTask;
import unnamed.Event;
import unnamed.EventTracker;
import unnamed.InsightCategories;
import unnamed.AppContainer;
import unnamed.AnalyticsHelper;
import unnamed.PreferenceStore;
import unnamed.UserUtils;
import unnamed.MutableLiveData;

public class SlideInfoViewModel extends BaseViewModel {

    /**
     * The slide being edited; set once by bindSlide and changed in place by updateDueState,
     * updateCategory and saveSlide.
     */
    public SlideModel slideModel;
    public MutableLiveData<String> categoryLiveData = new MutableLiveData<>();
    /**
     * Live Firestore registration from loadWeeklyActiveUsers, kept so onCleared can detach it.
     */
    public ListenerRegistration weeklyActiveUserListener;
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    /**
     * Ecoin cost of the chosen due state; saveSlide requires it to be non-null, so bindSlide or
     * updateDueState must run first.
     */
    public MutableLiveData<Long> dueStateCostLiveData = new MutableLiveData<>();
    public MutableLiveData<ChipItemModel> chipLiveData = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> saveResultLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> weeklyActiveUsersLiveData = new MutableLiveData<>();

    public String contentType;

    public SlideInfoViewModel(Application application) {
        super(application);
    }

    public LiveData<Long> getWeeklyActiveUsers() {
        return weeklyActiveUsersLiveData;
    }

    public LiveData<Long> getDueStateCost() {
        return dueStateCostLiveData;
    }

    public SlideModel getSlideModel() {
        return slideModel;
    }

    public MutableLiveData<String> getCategoryLiveData() {
        return categoryLiveData;
    }

    public LiveData<ChipItemModel> getChipLiveData() {
        return chipLiveData;
    }

    public LiveData<Event<Boolean>> getSaveResultLiveData() {
        return saveResultLiveData;
    }

    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }

    /**
     * contentType must be set beforehand, since equals is called on it; "Books" selects genre
     * names and any other value selects the insight category names.
     */
    public List<String> getTopicNames() {
        if (getContentType().equals("Books")) {
            return BookRepository.getGenreNames();
        } else return InsightCategories.getCategoryNames();
    }

    public void setChip(ChipItemModel chip) {
        chipLiveData.setValue(chip);
    }

    public List<RemoteTopic> getTopics() {
        if (getContentType().equals("Books")) {
            return BookRepository.loadGenres();
        } else return InsightCategories.loadCategories();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (weeklyActiveUserListener != null) {
            weeklyActiveUserListener.remove();
        }
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Fire-and-forget read that caches every field of the SLIDES config document as a long in the
     * PreferenceStore instance that SlideUtils.getPrefLong also reads, where the slide cost keys
     * are looked up. Nothing is written when the document is missing or has no data.
     */
    public void loadSlidesConfig() {
        FirebaseFirestore.getInstance().collection("PlatformConfigurations")
                .document("SLIDES")
                .get()
                .addOnSuccessListener(documentSnapshot -> {
                    if ((documentSnapshot.exists()) && (documentSnapshot.getData() != null)) {
                        Map<String, Object> values = documentSnapshot.getData();
                        for (Map.Entry<String, Object> entry : values.entrySet())
                            PreferenceStore.getInstance(Erudire.getInstance())
                                    .putLong(entry.getKey(), (Long) entry.getValue());
                    }
                });
    }

    public void loadWeeklyActiveUsers() {
        // Shows the cached count first, defaulting to 1, so the UI has a value before the
        // listener's first snapshot arrives.
        weeklyActiveUsersLiveData.setValue(PreferenceStore.getInstance(getApp())
                .getLong(getApp().getResources().getString(R.string.weekly_active_users), 1L));
        weeklyActiveUserListener = FirebaseFirestore.getInstance().collection("Analytics")
                .document("weeklyActiveUser")
                .addSnapshotListener((value, error) -> {
                    // Snapshots that arrive with an error or without a value are ignored, leaving
                    // the last shown count.
                    if (value == null || error != null) return;
                    // A missing count field becomes 0, and that 0 is cached as is.
                    long weeklyActiveUsers = value.getLong(Constant.Counts) == null ? 0 :
                            Objects.requireNonNull(value.getLong(Constant.Counts));
                    PreferenceStore.getInstance(getApp()).putLong(getApp().getResources().getString(R.string.weekly_active_users),
                            weeklyActiveUsers);
                    // The displayed value is floored at 1, so a stored count of 0 is shown as 1.
                    weeklyActiveUsersLiveData.setValue(Math.max(weeklyActiveUsers, 1));
                });
    }

    /**
     * Needs a bound slide; the cost comes from SlideUtils, so it follows the cached config or else
     * the built-in defaults.
     */
    public void updateDueState(int dueState) {
        slideModel.setDueState(dueState);
        dueStateCostLiveData.setValue(SlideUtils.getDueStateCost(dueState));
    }

    public void updateCategory(String category) {
        slideModel.setCategory(category);
        categoryLiveData.setValue(category);
    }

    public void setContentType(String type) {
        this.contentType = type;
    }

    /**
     * Runs the checks in order and shows only the message of the first one that fails. For
     * example, with 1000 ecoins and a due-state cost of 1500 the difference is -500, so only the
     * insufficient-coins message appears. If Profile.requireLogin returns true, the method stops
     * before any check.
     */
    public void saveSlide(BaseActivity context) {
        if (Profile.requireLogin(context)) return;
        if (UserUtils.getEcoins() - Objects.requireNonNull(dueStateCostLiveData.getValue()) < 0) {
            showMessage(getApp().getResources().getString(R.string.InsufficientCoins));
        }
        else if (!getApp().isNetworkAvailable()) {
            showMessage(getApp().getResources().getString(R.string.network_problem));
        } else if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(categoryLiveData.getValue()))) {
            showMessage("tell us what your slide is about");
        } else if (TextUtils.isEmpty(HelperMethodUtil.trimOrNull(titleLiveData.getValue()))) {
            showMessage("Add a name to slide");
        } else if (UserUtils.getEcoins() - SlideUtils.getDueStateCost(getSlideModel()
                .getDueState()) < 0) {
            showMessage(getApp().getResources().getString(R.string.InsufficientCoins));
        } else {
            // The sheet's values are copied into the model only after every check passes, and the
            // title is stored trimmed.
            getSlideModel().setCategory(categoryLiveData.getValue());
            getSlideModel().setTitle(Objects.requireNonNull(titleLiveData.getValue()).trim());
            EventTracker.getInstance(getApp()).logSlideCreated();
            // The slide is cached locally before the sync work is enqueued for its uid, and the
            // result event is emitted last.
            AppContainer.getInstance().getSlideCacheManager().addCache(getSlideModel());
            SlideUtils.syncSlide(getSlideModel().getUid());
            saveResultLiveData.setValue(new Event<>(true, getSlideModel().isNewContent()));
        }
    }

    /**
     * Only the first slide given is bound; later calls return this unchanged, so the sheet keeps
     * its edits across repeated binds. Returns this for chaining.
     */
    public SlideInfoViewModel bindSlide(SlideModel slide) {
        if (slideModel != null) return this;
        this.slideModel = slide;
        categoryLiveData.setValue(slide.getCategory());
        titleLiveData.setValue(slide.getTitle());
        // Goes through updateDueState so the cost LiveData is filled, which saveSlide depends on.
        updateDueState(slide.getDueState());
        new CallbackAsyncTask<>(new BackgroundTaskCallback<Void, Void>() {
            @Override
            public Void onBackgroundTask(Void[] params, CallbackAsyncTask<Void, Void> task) {
                return loadChip();
            }

            // Merges insight categories with book genres and drops duplicates by RemoteTopic
            // equality. It then posts a chip for the first topic whose name matches the slide
            // category, so the set's iteration order decides the winner when names repeat. If
            // nothing matches, no chip is posted.
            private Void loadChip() {
                List<RemoteTopic> list = new ArrayList<>();
                list.addAll(InsightCategories.loadCategories());
                list.addAll(BookRepository.loadGenres());
                HashSet<RemoteTopic> set = new HashSet<>(list);
                list.clear();
                list.addAll(set);
                for (RemoteTopic topic : list) {
                    if (topic.getName().equals(getSlideModel().getCategory())) {
                        // the chip is shown for the topic whose name matches the slide category
                        ChipItemModel chip = new ChipItemModel(topic.getName());
                        chip.setImage(topic.getImage());
                        // postValue is used because this runs on the background task's thread.
                        chipLiveData.postValue(chip);
                        break;
                    }
                }
                return null;
            }
        }).execute();
        // Both loads start only on the first bind; the listener registered here is removed in
        // onCleared.
        loadSlidesConfig();
        loadWeeklyActiveUsers();
        return this;
    }

    /** The messages the sheet shows as toasts (those of showMessage). */
    public LiveData<Event<String>> getToastLiveData() {
        return getErrorMessageLive();
    }

    /** Logs a choice made on the sheet as an analytics event. */
    public void trackEvent(String event) {
        AnalyticsHelper.logEvent(event);
    }
}
