/*
 * Backs the notification side panel. It pages the user's notifications from Firestore and
 * decorates their messages with bold spans. It also keeps read state, an unread flag, a badge
 * count and an energy value in step with the user's settings document. onPanelOpened must come
 * first: initialize creates the repository and user that every later load, refresh and mark-read
 * call uses. It also stamps the last-seen time and attaches two snapshot listeners. Each page load
 * is tagged with a fresh request id, and its result passes through loadIfQueryMatches with that
 * tag. The selected tab shapes the query, and the energy value is passed along on every repository
 * fetch.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.miscellaneous.PostEvent;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.user.local.AwardEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.evrovan.erudirereader.notification.utils.NotificationInfoEntity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.WriteBatch;

import io.objectbox.Box;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NotificationViewModel extends BaseViewModel {
    /**
     * Once set, later startLoading calls return without loading again.
     */
    public boolean isLoading;
    public static int initialEnergy;
    public NotificationRepository repository;
    public UserEntity user;
    /**
     * The value starts from the static initialEnergy. setEnergy only ever sets non-null values,
     * which getEnergy relies on.
     */
    public MutableLiveData<Integer> energy = new MutableLiveData<>(initialEnergy);
    /**
     * markAllRead hands this list to a background task that flags each payload in it as read.
     */
    public List<NotificationPayload> notifications = new ArrayList<>();
    public MutableLiveData<Event<Boolean>> refreshResult = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> markAllReadResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> unreadState = new MutableLiveData<>();
    public MutableLiveData<Event<NotificationPayload>> clickEvent = new MutableLiveData<>();
    public MutableLiveData<Event<NotificationPayload>> openEvent = new MutableLiveData<>();
    /**
     * Mirrors the settings document's notificationCount, clamped at zero.
     */
    public MutableLiveData<Integer> notificationCount = new MutableLiveData<>();
    /**
     * Both registrations are made in initialize and removed in onCleared.
     */
    public ListenerRegistration settingListener;
    public ListenerRegistration notificationListener;

    public NotificationViewModel(@NonNull Application application) {
        super(application);
    }

    /** The panel's tab: 0 all activity, 1 mentions. */
    public int selectedTab;

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public boolean isMentionsTab() {
        return selectedTab == 1;
    }

    /** The notifications of the selected tab, newest first, a page at a time. */
    public Query buildQuery() {
        // With the mentions tab, only documents flagged mentioning are kept; either way the newest
        // come first, capped at one page.
        Query query = FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath());
        if (isMentionsTab()) query = query.whereEqualTo("mentioning", true);
        return query.orderBy("unixTimestamp", Query.Direction.DESCENDING).limit(getPageSize());
    }

    public List<NotificationPayload> getNotifications() {
        return notifications;
    }

    public LiveData<Integer> getNotificationCount() {
        return notificationCount;
    }

    public LiveData<Event<Boolean>> getRefreshResult() {
        return refreshResult;
    }

    public LiveData<Boolean> getUnreadState() {
        return unreadState;
    }

    public LiveData<Event<Boolean>> getMarkAllReadResult() {
        return markAllReadResult;
    }

    // The notification panel (MainActivity) observes the list's states under these names.
    public LiveData<Event<Boolean>> getLoadResult() {
        return loadedState;
    }

    public LiveData<Event<Boolean>> getLoadMoreResult() {
        return moreAvailableState;
    }

    public LiveData<Event<Boolean>> getRefreshing() {
        return refreshingState;
    }

    public LiveData<Event<Boolean>> getEmptyState() {
        return emptyState;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return initialLoadingState;
    }

    /** A side panel opened: the listeners start once, and the first page loads. */
    public void onPanelOpened() {
        // initialize returns at once when a repository exists, and startLoading returns while the
        // page flag is set. Opening the panel again therefore neither adds listeners nor starts a
        // second first load.
        initialize();
        startLoading();
    }

    public void refresh() {
        // The network check comes first, so an offline user sees the error even when a refresh is
        // already running.
        if (!hasInternet()) {
            showError(getApplication().getString(R.string.network_problem));
            return;
        }
        // A refresh or load-more already in progress makes this call do nothing, so two requests
        // never run on the repository at once.
        if (isRefreshing() || isLoadingMore()) return;
        repository.startRefresh(isAtMinimumEnergy());
        refreshResult.setValue(new Event<>(true));
    }

    @Override
    public void onLoaded(boolean force, int state) {
        super.onLoaded(force, state);
        // Resets the repository only after the base class has recorded the load.
        repository.reset();
    }

    public void setPageLoading(boolean loading) {
        this.isLoading = loading;
    }

    public boolean isPageLoading() {
        return isLoading;
    }

    public LiveData<Event<NotificationPayload>> getOpenEvent(){
        return openEvent;
    }

    public LiveData<Event<NotificationPayload>> getClickEvent() {
        return clickEvent;
    }

    public void setEnergy(int energy) {
        // A reload runs only when the value actually changes; setting the same energy costs no
        // query.
        if (getEnergy() != energy) {
            this.energy.setValue(energy);
            loadNotifications(false, true);
        }
    }

    public boolean isAtMinimumEnergy() {
        // The lowest energy level, 1, is passed to the repository on refresh, mark-all-read and
        // page fetches.
        return getEnergy() == 1;
    }

    public int getEnergy() {
        return Objects.requireNonNull(energy.getValue());
    }

    public void markAsRead(final NotificationPayload payload){
        // Skipping payloads already read keeps the badge from being decremented twice for the same
        // notification.
        if (payload.isRead()) return;
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        DocumentReference setting = UserSettingModel.getSettingRef();
        // The count is decremented with a server-side increment of -1, so concurrent changes from
        // other devices are not overwritten.
        batch.update(setting, "notificationCount", FieldValue.increment(-1L));
        batch.commit();
        StorageTasks storage = new StorageTasks<>(AppUtils.notificationsPath());
        storage.setDocumentField(payload.getUid(), "read", true);
        payload.setRead(true);
        // The cached copy is updated too, so lists read from the cache show the notification as
        // read without a refetch.
        AppContainer.getInstance().getNotificationCacheManager().updateValue(payload.getUid(),
                NotificationReadUpdater.INSTANCE);
    }

    public void markAllRead() {
        if (!hasInternet()) {
            showError(getApplication().getString(R.string.network_problem));
            return;
        }
        if (isRefreshing() || isLoadingMore()) return;
        repository.startMarkAllRead(isAtMinimumEnergy());
        // The task receives the list wrapped in an array and reads it back as the first element.
        // Each NotificationPayload is flagged read and posted on the default EventBus, and items
        // of other types are skipped. The result event fires once the whole list has been walked.
        CallbackAsyncTask markRead = new CallbackAsyncTask<>(new BackgroundTaskCallback() {
            @Override
            public Object onBackgroundTask(Object[] data, CallbackAsyncTask asyncTask) {
                List<?>[] array = (List<?>[]) data;
                for (int i = 0; i < array[0].size(); i++){
                    Object item = array[0].get(i);
                    if (item instanceof NotificationPayload) {
                        ((NotificationPayload) item).setRead(true);
                        EventBus.getDefault().post(new PostEvent(item));
                    }
                }
                return null;
            }

            @Override
            public void taskComplete(Object data) {
                markAllReadResult.setValue(new Event<>(true));
            }
        });
        markRead.execute(new List[]{notifications});
    }

    public void updateLastSeen() {
        // The same seconds value goes to Firestore, the local notification info and the user
        // cache, so all three agree.
        long unixSeconds = DateUtils.unixSeconds();
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        DocumentReference userRef = FirebaseFirestore.getInstance().collection("Users").document(user.getUid());
        batch.update(userRef,"lastSeenNotification", unixSeconds);
        batch.commit();
        FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();
        if (authUser != null) {
            Box<NotificationInfoEntity> box = AppContainer.getObjectBoxStore().boxFor(NotificationInfoEntity.class);
            // A missing local record is created. Either way its count drops to 0 and it is keyed
            // by the signed-in account's uid.
            NotificationInfoEntity info = box.query().equal(NotificationInfoEntityInfo.uid,
                    authUser.getUid()).build().findFirst();
            if (info == null) info = new NotificationInfoEntity();
            info.setCount(0L);
            info.setLastSeenNotification(unixSeconds);
            info.setUid(authUser.getUid());
            box.put(info);
        }
        // The cached user entry is cast to UserEntity, updated and stored back.
        CacheEntity entity = AppContainer.getInstance().getUserCacheManger().getCacheData(user.getUid());
        UserEntity userEntity = (UserEntity) entity;
        userEntity.setLastSeenNotification(unixSeconds);
        AppContainer.getInstance().getUserCacheManger().addCacheData(userEntity);
    }

    public void initialize() {
        // The repository doubles as the done-once flag: after the first call, this returns before
        // any listener is added again.
        if (repository != null) return;
        clearInitialLoading();
        // The user must be set before updateLastSeen and the listeners, which both read its uid or
        // last clear time.
        user = UserUtils.getCurrentUser();
        repository = new NotificationRepository(getApplication());
        updateLastSeen();
        settingListener = UserSettingModel.getSettingRef()
                .addSnapshotListener((snapshot, error) -> {
                   if (error != null || snapshot == null) return;
                   // A settings document without energy gets 15 written. The listener then fires
                   // again with the field present and takes the other branch.
                   if (!snapshot.contains("energy")) {
                       WriteBatch batch = FirebaseFirestore.getInstance().batch();
                       batch.update(snapshot.getReference(), "energy", 15);
                       batch.commit();
                   } else {
                       long energy = Objects.requireNonNull(snapshot.getLong("energy"));
                       // Values above 15 are clamped and written back. For example, 20 is stored
                       // as 15 and 15 also goes to the user cache.
                       if (energy > 15) {
                           WriteBatch batch = FirebaseFirestore.getInstance().batch();
                           batch.update(snapshot.getReference(), "energy", 15L);
                           batch.commit();
                           energy = 15;
                       }
                       AppContainer.getInstance().getUserCacheManger().updateValue(Erudire.getCurrentUserId(),
                               new EnergyUpdater(energy));
                   }
                   // Without a stored count, up to 100 unread notifications, newest first, are
                   // fetched and their number written as the count. That write triggers this
                   // listener again with the count present.
                   if (!snapshot.contains("notificationCount")) {
                       repository.fetchQueryList(FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath())
                               .whereEqualTo("read", false)
                               .orderBy("unixTimestamp", Query.Direction.DESCENDING)
                               .limit(100), AppUtils.notificationsPath(), "listenRequest",
                               NotificationPayload.class, false)
                               .addOnSuccessListener(data -> {
                                   WriteBatch batch = FirebaseFirestore.getInstance().batch();
                                   DocumentReference setting = UserSettingModel.getSettingRef();
                                   batch.update(setting, "notificationCount", data.size());
                                   batch.commit();
                               });
                   } else {
                       // update count
                       long count = Objects.requireNonNull(snapshot.getLong("notificationCount"));
                       // A negative stored count shows as 0; for example, -2 displays 0.
                       notificationCount.setValue((int) Math.max(count, 0));
                       // When the server reports more unread notifications than the repository has
                       // loaded, the notification cache is cleared so stale entries are not
                       // served.
                       if (count > 0 && repository.getLoadedCount() < count)
                           AppContainer.getInstance().getNotificationCacheManager().clearAll();
                       UserSettingModel settingModel = snapshot.toObject(UserSettingModel.class);
                       // Theme settings are applied only from snapshots that already carry
                       // notificationCount.
                       ThemeUtils.getInstance(getApplication()).applySettings(settingModel);
                   }
                });
        // Watches the first 10 documents of the notifications collection and hands their snapshots
        // to NotificationSnapshotListener.
        notificationListener = FirebaseFirestore.getInstance()
                .collection(AppUtils.notificationsPath())
                .limit(10)
                .addSnapshotListener(new NotificationSnapshotListener(this));
        // A separate repository fetches the single latest notification since the last clear. The
        // unread flag is true only when one exists and is not read.
        new NotificationRepository(getApplication())
                .fetchLatest(1, user.getLastClearNotification(),
                        true, false)
                .addOnSuccessListener(latest -> unreadState.setValue(!latest.isEmpty() &&
                        !latest.get(0).isRead()));
    }

    public void startLoading() {
        if (isPageLoading()) return;
        setPageLoading(true);
        loadNotifications(false, true);
    }

    public final SpannableStringBuilder applyBoldSpan(SpannableStringBuilder base, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the range from turning bold.
        base.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return base;
    }

    public void loadNotifications(boolean force, boolean showEmpty) {
        // The new id tags both the loading state and the result, so the result is checked against
        // this request in loadIfQueryMatches.
        String tag = newRequestId();
        startLoading(force, showEmpty, tag);
        repository.fetchPage(buildQuery(), user.getLastClearNotification(),
                isAtMinimumEnergy(), force).addOnSuccessListener(notifications -> {
            for (NotificationPayload notification : notifications) {
                // 23: poll result, 19: award
                if (notification.getDataType() == 23) {
                    Map<String, Object> metadata = notification.getMetadata();
                    SpannableStringBuilder result = new SpannableStringBuilder(
                            AppUtils.boldSpannable("Poll Result :"));
                    int count = 0;
                    // Entries follow the metadata map's iteration order, and each vote value must
                    // be a Long. With two entries, the first gets a trailing comma because 0 < 1
                    // and the second gets none.
                    for (Map.Entry<String, Object> entry : metadata.entrySet()) {
                        String name = entry.getKey();
                        Long votes = (Long) entry.getValue();
                        result.append(" ")
                                .append(HelperMethodUtil.formatNumber(votes))
                                .append(" ")
                                .append("voted for ")
                                .append(AppUtils.boldSpannable(name))
                                .append(count < metadata.size() - 1 ? "," : "");
                        count++;
                    }
                    notification.setSpannableMessage(result);
                } else if (notification.getDataType() == 19) {
                    // The award title comes from the award cache under the payload uid. Without a
                    // cached title, the notification keeps no spannable message.
                    AwardEntity awardEntity = AppContainer.getInstance().getAwardCacheManger()
                            .getCacheData(notification.getPayloadUid());
                    if (awardEntity != null && awardEntity.getTitle() != null) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(notification.getMessage());
                        // If the title is not found, index is -1, and no span is applied.
                        int index = builder.toString().indexOf(awardEntity.getTitle());
                        if (index >= 0)
                            applyBoldSpan(builder, index, index + awardEntity.getTitle().length());
                        notification.setSpannableMessage(builder);
                    }
                } else {
                    // continue skips only this notification; the rest of the page is still
                    // decorated and loaded.
                    if (notification.getUsername() == null) continue;
                    SpannableStringBuilder builder = new SpannableStringBuilder(notification.getMessage());
                    UserEntity details = UserUtils.getInstance().getUser(notification.getUserUid());
                    if (details != null) {
                        if (notification.getUsername() == null) continue;
                        int len = notification.getUsername().length();
                        int index = builder.toString().indexOf(notification.getUsername());
                        if (index < 0) continue;
                        // Only the first occurrence of the stored username is replaced by the
                        // user's current username. For example, stored "bob" and current "bobby"
                        // turn "bob liked your story" into "bobby liked your story", with bold
                        // over characters 0 to 5.
                        builder.replace(index, index + len, details.getUsername());
                        // The span starts at the replaced spot, even if the name already appears
                        // earlier in the message.
                        int start = index;
                        applyBoldSpan(builder, start, start + details.getUsername().length());
                        notification.setSpannableMessage(builder);
                    }
                }
            }
            // Runs after the loop, so the page is handed on with all message decoration already
            // applied.
            loadIfQueryMatches(notifications, tag);
        }).addOnFailureListener(this::handleError);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Both listeners are set in initialize, which the main screen's notification panel runs
        // when it is made.
        settingListener.remove();
        notificationListener.remove();
    }

}
