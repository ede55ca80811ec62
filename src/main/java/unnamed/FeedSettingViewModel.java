/*
 * Backs a settings screen: it loads the user's setting model from a repository into LiveData,
 * reports loading, failure and network errors as events, and writes each change to Firestore, to
 * SharedPreferences held by ThemeUtils, and to the in-memory model. init must run first, because
 * it creates the repository that loadUserSettings, retry and reload call. Several setters and the
 * is...Enabled readers then need a loaded settings model, and the user-related ones need a current
 * user, or requireNonNull throws. Auto-renew changes run as WorkManager work, and one shared
 * observer reports their result.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.WriteBatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

public class FeedSettingViewModel extends BaseViewModel {
    /**
     * Null until init runs; init uses this null check so that its setup happens only once.
     */
    public UserRepository repository;
    public MutableLiveData<UserSettingModel> userSettings = new MutableLiveData<>();
    /**
     * Premium status from PremiumChecker, refreshed by init and setUser.
     */
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    /**
     * setAutoRenew emits an event holding true and the requested value; the work observer emits
     * false once the work finishes.
     */
    public MutableLiveData<Event<Boolean>> loadingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoRenewFailed = new MutableLiveData<>();
    public MutableLiveData<UserModel> currentUser = new MutableLiveData<>();
    /** The settings could not be loaded (no network). */
    public MutableLiveData<Event<Boolean>> networkErrors = new MutableLiveData<>();
    /**
     * Built on the first setAutoRenew call and reused afterwards.
     */
    public Observer<List<WorkInfo>> autoRenewObserver;
    private LiveData<List<WorkInfo>> autoRenewWorkInfos;
    /**
     * Last value passed to setAutoRenew; the observer reports this value, not one read from the
     * finished work.
     */
    private boolean autoRenewRequested;

    /**
     * Posted on the default EventBus by setAdultContent to signal a change.
     */
    public static class AdultContentEvent {
        public AdultContentEvent(boolean enabled) {
        }
    }

    public FeedSettingViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    public LiveData<Boolean> getAutoRenewFailed() {
        return this.autoRenewFailed;
    }

    public LiveData<Boolean> getEnabled() {
        return this.enabled;
    }

    public LiveData<UserSettingModel> getUserSettings() {
        return this.userSettings;
    }

    public LiveData<Event<Boolean>> getLoadingState() {
        return this.loadingState;
    }

    /**
     * Null until init or setUser supplies a user.
     */
    public UserModel getCurrentUser() {
        return this.currentUser.getValue();
    }

    public LiveData<Event<Boolean>> networkStatus() {
        return this.networkErrors;
    }

    public LiveData<UserModel> getUserLiveData() {
        return this.currentUser;
    }

    @Override
    public LiveData<Event<Boolean>> getInitialLoadingState() {
        return this.initialLoadingState;
    }

    @Override
    public LiveData<Event<Boolean>> getFailedState() {
        return this.failedState;
    }

    /** The read settings' names: the settings load, their app map and the errors shown. */
    public void loadSettings() {
        init();
    }

    /**
     * Like reload, this needs init to have created the repository first.
     */
    public void retry() {
        loadUserSettings();
    }

    public LiveData<UserSettingModel> getSettingsLive() {
        return this.userSettings;
    }

    public LiveData<Event<String>> getErrorLive() {
        return getErrorMessageLive();
    }

    public boolean isSettingEnabled(String key) {
        return isAppSettingEnabled(key);
    }

    public void updateSetting(String key, boolean enabled) {
        setSetting(key, Boolean.valueOf(enabled));
    }

    /**
     * True only when the key is present and maps to Boolean true, so {"news": false} and {} both
     * give false for "news". It needs loaded settings, and a present key must hold a non-null
     * Boolean, or the cast or the unboxing throws.
     */
    public boolean isFeedSettingEnabled(String key) {
        UserSettingModel userSettingModel = Objects.requireNonNull(getUserSettings().getValue());
        Preconditions.checkNotNull(userSettingModel);
        boolean enabled = false;
        if (userSettingModel.getFeedSetting().containsKey(key) && ((Boolean) userSettingModel.getFeedSetting().get(key)).booleanValue()) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Same test as isFeedSettingEnabled, applied to the notification map.
     */
    public boolean isNotificationSettingEnabled(String key) {
        UserSettingModel userSettingModel = Objects.requireNonNull(getUserSettings().getValue());
        Preconditions.checkNotNull(userSettingModel);
        boolean enabled = false;
        if (userSettingModel.getNotificationSetting().containsKey(key) && ((Boolean) userSettingModel.getNotificationSetting().get(key)).booleanValue()) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Same test on the app map; setSetting can also store Strings and numbers there, so call this
     * only for keys that hold Booleans.
     */
    public boolean isAppSettingEnabled(String key) {
        UserSettingModel userSettingModel = Objects.requireNonNull(getUserSettings().getValue());
        Preconditions.checkNotNull(userSettingModel);
        boolean enabled = false;
        if (userSettingModel.getAppSetting().containsKey(key) && ((Boolean) userSettingModel.getAppSetting().get(key)).booleanValue()) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Needs a current user. The Firestore batch is committed without waiting, so the user cache
     * and the in-memory model change even if the remote write later fails.
     */
    public void setSuggest(boolean suggest) {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(FirebaseFirestore.getInstance().collection("Users").document(getCurrentUser().getUid()), "suggest", Boolean.valueOf(suggest));
        batch.commit();
        AppContainer.getInstance().getUserCacheManger().updateValue(getCurrentUser().getUid(), new SuggestValueUpdate(suggest));
        getCurrentUser().setSuggest(suggest);
    }

    /**
     * A stored date of birth of 0 means unset and reports age 0; otherwise it is read as Unix
     * seconds.
     */
    // The settings screen's names for setSuggest and setDateOfBirth2.
    public void setSuggest2(boolean suggest) {
        setSuggest(suggest);
    }

    public void setDateOfBirth(long dateOfBirth) {
        setDateOfBirth2(dateOfBirth);
    }

    /**
     * Throws when no user is loaded.
     */
    public int getAge() {
        long dateOfBirth = Objects.requireNonNull(getUserLiveData().getValue()).getDateOfBirth();
        if (dateOfBirth == 0) {
            return 0;
        }
        return DateUtils.getInstanceAtSeconds(dateOfBirth).yearsSince();
    }

    /**
     * Does nothing when no user is loaded; the remote write targets Erudire.getCurrentUserId(), not the
     * model's own uid.
     */
    public void setDateOfBirth2(long dateOfBirth) {
        if (this.currentUser.getValue() != null) {
            BatchWriteHelper batchWriteHelper = new BatchWriteHelper();
            batchWriteHelper.set(BaseFirestoreModel.getRef(Erudire.getCurrentUserId(), "Users"), "dateOfBirth", Long.valueOf(dateOfBirth));
            batchWriteHelper.commit();
            // Changes the held model in place, so observers of currentUser are not notified.
            this.currentUser.getValue().setDateOfBirth(dateOfBirth);
        }
    }

    /**
     * Both setValue calls must run on the main thread, as LiveData.setValue requires.
     */
    public void setUser(UserModel userModel) {
        this.currentUser.setValue(userModel);
        this.enabled.setValue(Boolean.valueOf(PremiumChecker.of(getApplication()).isPremium()));
    }

    /**
     * The repository is assigned before loadUserSettings uses it. A second call does nothing, so
     * it refreshes neither the user nor the premium flag; setUser does that.
     */
    public void init() {
        if (this.repository == null) {
            this.repository = PublicationRepository.createInstance();
            this.currentUser.setValue(UserUtils.getCurrentUserModel());
            this.enabled.setValue(Boolean.valueOf(PremiumChecker.of(getApplication()).isPremium()));
            loadUserSettings();
            loadMore();
        }
    }

    public void saveNotificationSetting(String key, boolean enabled) {
        // The remote field path is notificationSetting.<key>, so key "replies" updates
        // notificationSetting.replies in the user's UserSetting document.
        new StorageTasks("UserSetting").setDocumentField(Erudire.getCurrentUserId(), "notificationSetting".concat(".").concat(key), Boolean.valueOf(enabled));
        SharedPreferences.Editor edit = ThemeUtils.getInstance(getApplication()).notificationPrefs.edit();
        edit.putBoolean(key, enabled);
        // Without loaded settings this throws after the remote write has been issued and before
        // the preference edit is applied.
        UserSettingModel userSettingModel = Objects.requireNonNull(this.userSettings.getValue());
        Preconditions.checkNotNull(userSettingModel);
        userSettingModel.getNotificationSetting().put(key, Boolean.valueOf(enabled));
        edit.apply();
    }

    /**
     * False when the cached user has no subscription or the subscription has no target.
     */
    public boolean isAutoRenew2() {
        UserEntity currentUser2 = UserUtils.getCurrentUser();
        if (currentUser2.subscription != null && currentUser2.subscription.getTarget() != null) {
            return currentUser2.subscription.getTarget().isAutoRenew();
        }
        return false;
    }

    /**
     * Sends all entries in one Firestore batch under feedSetting.<key> and in one preference edit,
     * so {"sports": true} sets both feedSetting.sports and the preference sports to true. An empty
     * map commits an empty batch. A null value fails on unboxing, and missing settings fail inside
     * the loop before commit or apply, so in those cases nothing is written.
     */
    public void saveFeedSettings(Map<String, Boolean> map) {
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        DocumentReference document = FirebaseFirestore.getInstance().collection("UserSetting").document(Erudire.getCurrentUserId());
        SharedPreferences.Editor edit = ThemeUtils.getInstance(getApplication()).feedPrefs.edit();
        for (Map.Entry entry : map.entrySet()) {
            String key = (String) entry.getKey();
            boolean booleanValue = ((Boolean) entry.getValue()).booleanValue();
            batch.update(document, StringUtils2.concat("feedSetting.", key), Boolean.valueOf(booleanValue));
            edit.putBoolean(key, booleanValue);
            UserSettingModel userSettingModel = Objects.requireNonNull(this.userSettings.getValue());
            Preconditions.checkNotNull(userSettingModel);
            userSettingModel.getFeedSetting().put(key, Boolean.valueOf(booleanValue));
        }
        batch.commit();
        edit.apply();
    }

    /** 0 once the settings failed to load (MainActivity loads them again when the network returns). */
    public int getLoadState() {
        Event<Boolean> failed = this.failedState.getValue();
        // Returns 1 in every other case: before any load, when failedState holds nothing, and
        // while a load is still running.
        return failed != null && Boolean.TRUE.equals(failed.content) ? 0 : 1;
    }

    public void reload() {
        loadUserSettings();
    }

    /**
     * Marks loading before the request. Both callbacks clear the flag, so it returns to false on
     * success and on failure.
     */
    public void loadUserSettings() {
        this.initialLoadingState.setValue(new Event(Boolean.valueOf(true)));
        this.repository.fetchUserSettings().addOnSuccessListener(this::onUserSettingsLoaded).addOnFailureListener(this::onUserSettingsFailed);
    }

    private void onUserSettingsLoaded(UserSettingModel userSettingModel) {
        this.initialLoadingState.setValue(new Event(Boolean.valueOf(false)));
        Boolean valueOf = Boolean.valueOf(false);
        this.failedState.setValue(new Event(valueOf));
        // A missing document yields an empty model, so readers that requireNonNull the settings
        // still work after a successful load.
        if (userSettingModel == null) {
            userSettingModel = new UserSettingModel();
        }
        this.userSettings.setValue(userSettingModel);
    }

    /**
     * Returns the same entity it changed, so it can be used as a mapping function.
     */
    public static UserEntity applySuggest(boolean suggest, UserEntity userEntity) {
        userEntity.setSuggest(suggest);
        return userEntity;
    }

    /**
     * Leaves userSettings unchanged, so after a failed first load it stays null and the settings
     * readers throw until a retry succeeds.
     */
    private void onUserSettingsFailed(Exception exc) {
        this.initialLoadingState.setValue(new Event(Boolean.valueOf(false)));
        this.failedState.setValue(new Event(Boolean.valueOf(true)));
        this.networkErrors.setValue(new Event<>(true));
        handleError(exc);
    }

    public void setSetting(String key, Object value) {
        // DoNotDisturb is handled separately. It needs a Boolean value and writes both keys to
        // preferences and, in one batch, to the app-setting map of the remote document. It does
        // not update the in-memory settings model and does not need that model loaded.
        if (key.equals("DoNotDisturb")) {
            // Stored both locally and remotely, together with its internal copy
            ThemeUtils themeUtils = ThemeUtils.getInstance(getApp());
            boolean booleanValue = ((Boolean) value).booleanValue();
            SharedPreferences.Editor edit = themeUtils.userAppPrefs.edit();
            edit.putBoolean("DoNotDisturb", booleanValue);
            edit.putBoolean("DoNotDisturb_Internal", booleanValue);
            edit.apply();
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            batch.update(themeUtils.userSettingsCollection.getCollection().document(Erudire.getCurrentUserId()), Constant.AppSetting.concat(".").concat("DoNotDisturb"), Boolean.valueOf(booleanValue));
            batch.update(themeUtils.userSettingsCollection.getCollection().document(Erudire.getCurrentUserId()), Constant.AppSetting.concat(".").concat("DoNotDisturb_Internal"), Boolean.valueOf(booleanValue));
            batch.commit();
        } else {
            // The remote write happens for every value type, but only Boolean, String, Integer,
            // Long and Float are kept in preferences; a Double, for example, reaches Firestore and
            // the model but not the local store.
            new StorageTasks("UserSetting").setDocumentField(Erudire.getCurrentUserId(), Constant.AppSetting.concat(".").concat(key), value);
            SharedPreferences.Editor edit = ThemeUtils.getInstance(getApplication()).userAppPrefs.edit();
            if (value instanceof Boolean) {
                edit.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof Long) {
                edit.putLong(key, ((Long) value).longValue());
            } else if (value instanceof Float) {
                edit.putFloat(key, ((Float) value).floatValue());
            }
            UserSettingModel userSettingModel = Objects.requireNonNull(this.userSettings.getValue());
            Preconditions.checkNotNull(userSettingModel);
            userSettingModel.getAppSetting().put(key, value);
            edit.apply();
        }
    }

    /**
     * Writes the flag locally, then remotely, then posts the event; the in-memory settings model
     * is not changed.
     */
    public void setAdultContent(boolean enabled) {
        ThemeUtils themeUtils = ThemeUtils.getInstance(getApp());
        SharedPreferences.Editor edit = themeUtils.userAppPrefs.edit();
        edit.putBoolean(Constant.AdultContent, enabled);
        edit.apply();
        themeUtils.userSettingsCollection.setDocumentField(Erudire.getCurrentUserId(), Constant.AppSetting.concat(".").concat(Constant.AdultContent), Boolean.valueOf(enabled));
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdultContentEvent(enabled));
    }

    /**
     * Overlapping calls share one unique work name and one observer, and that observer reports
     * only on the first WorkInfo in the list.
     */
    public void setAutoRenew(final boolean enable, LifecycleOwner lifecycleOwner) {
        this.loadingState.setValue(new Event(Boolean.valueOf(true), Boolean.valueOf(enable)));
        this.autoRenewRequested = enable;
        HashMap hashMap = new HashMap();
        hashMap.put("enable", Boolean.valueOf(enable));
        WorkScheduler.scheduleAutoRenewState(new Data(hashMap));
        // Created once per view model; later calls only schedule new work and reuse this
        // observer.
        if (this.autoRenewObserver == null) {
            this.autoRenewObserver = new Observer<List<WorkInfo>>() {
                @Override
                public void onChanged(List<WorkInfo> list) {
                    // Acts only on a finished state, whether succeeded, failed or cancelled;
                    // enqueued and running updates are ignored.
                    if (list != null && !list.isEmpty()) {
                        WorkInfo workInfo = list.get(0);
                        if (workInfo.getState().isFinished()) {
                            AppLog.log();
                            FeedSettingViewModel.this.loadingState.setValue(new Event(Boolean.valueOf(false), Boolean.valueOf(FeedSettingViewModel.this.autoRenewRequested)));
                            // A missing "successful" key counts as failure because of the false
                            // default.
                            if (workInfo.getOutputData().getBoolean("successful", false)) {
                                FeedSettingViewModel.this.showError("Renewal status updated");
                                return;
                            }
                            FeedSettingViewModel.this.autoRenewFailed.setValue(Boolean.valueOf(true));
                            FeedSettingViewModel.this.showError("Failed to update renewal!");
                        }
                    }
                }
            };
        }
        // Observation ends when lifecycleOwner is destroyed; a later call registers it again
        // with its own owner.
        if (this.autoRenewWorkInfos == null) {
            this.autoRenewWorkInfos = WorkManager.getInstance().getWorkInfosForUniqueWorkLiveData("AutoRenewStateWorker");
        }
        // Registers only when nothing is observing yet, so repeat calls do not produce duplicate
        // callbacks.
        if (!this.autoRenewWorkInfos.hasObservers()) {
            this.autoRenewWorkInfos.observe(lifecycleOwner, this.autoRenewObserver);
        }
    }

    /**
     * Needs a loaded user. It only flags the user document for deletion with a Unix-seconds
     * timestamp and then drops the local cache; the batch is not awaited.
     */
    public void deleteAccount() {
        UserModel userModel = Objects.requireNonNull(getUserLiveData().getValue());
        Preconditions.checkNotNull(userModel);
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(userModel.getRef(), "mark4Deletion", Boolean.valueOf(true));
        batch.update(userModel.getRef(), "deleteRequestTimestamp", Long.valueOf(DateUtils.unixSeconds()));
        batch.commit();
        AppContainer.getInstance().getUserCacheManger().deleteCache(userModel);
    }
}
