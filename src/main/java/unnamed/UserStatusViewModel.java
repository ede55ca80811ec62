/*
 * Holds user-status state for screens: one-shot Event LiveData signals for deletion, ban, sharing,
 * login, path limits and low energy, plus a text countdown to the next energy point. observeUser
 * registers one Firestore snapshot listener on the signed-in user's document; each snapshot is
 * compared with the cached local user to trim interests after a lost subscription, expire reward
 * subscriptions, notify registered listeners, cut chosen read paths to one, refresh the cache and
 * emit events. The UserEnergy helper is created lazily by initEnergy or updateEnergy, and
 * onCleared stops its countdown, drops listeners and removes the Firestore registration.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.WriteBatch;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserStatusViewModel extends ViewModelBase {

    public MutableLiveData<Event<Boolean>> deletedEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> banEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> pathLimitEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> shareEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> loginRequiredEvent = new MutableLiveData<>();
    /**
     * Becomes true once checkShareActivity has run for a signed-in user, after which later calls
     * return at once.
     */
    public MutableLiveData<Boolean> shownFlag = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> energyLowEvent = new MutableLiveData<>();
    /**
     * Shared by getTimeUntilNextEnergy, getEnergyMessage and the UserEnergy countdown, which
     * writes into it.
     */
    public MutableLiveData<String> energyMessage = new MutableLiveData<>();
    /**
     * Non-null only while a snapshot listener is active; observeUser checks it so a second
     * listener is never added.
     */
    public ListenerRegistration userRegistration;
    /**
     * Created on the first addUserListener call; stays null until then, so each use checks for
     * null.
     */
    public List<UserChangeListener> userListeners;

    public UserEnergy userEnergy;

    public static boolean isUserEnergyEnabled() {
        return RemoteConfig.getInstance().getBoolean("user_energy_enabled");
    }

    /**
     * The first call creates the helper; later calls restart its countdown through updateEnergy
     * with isPause true.
     */
    public void initEnergy(LifecycleOwner lifecycleOwner) {
        if (userEnergy == null) {
            userEnergy = new UserEnergy(lifecycleOwner, energyMessage);
        } else {
            updateEnergy(lifecycleOwner, true);
        }
    }

    @Override
    public void onCleared() {
        // Stops the countdown, drops listeners, then removes the Firestore listener, so no
        // snapshot reaches this cleared model.
        if (userEnergy != null) userEnergy.stopCountdown(energyMessage);
        if (userListeners != null) userListeners.clear();
        stopUserListening();
    }

    /**
     * Ignores a listener already in the list, so each one is notified once per snapshot.
     */
    public void addUserListener(UserChangeListener listener) {
        if (userListeners == null) userListeners = new ArrayList<>();
        if (!userListeners.contains(listener)) {
            userListeners.add(listener);
        }
    }

    public void removeUserListener(UserChangeListener listener) {
        if (userListeners != null) userListeners.remove(listener);
    }

    /**
     * Clearing the field lets a later observeUser call register a new listener.
     */
    public void stopUserListening() {
        if (userRegistration != null) {
            userRegistration.remove();
            userRegistration = null;
            AppLog.log();
        }
    }

    public LiveData<Event<Boolean>> getDeletedEvent() {
        return deletedEvent;
    }

    public LiveData<Event<Boolean>> getLoginRequiredEvent() {
        return loginRequiredEvent;
    }

    public LiveData<Boolean> getShownFlag() {
        return shownFlag;
    }

    public LiveData<Event<Boolean>> getBanEvent() {
        return banEvent;
    }

    public LiveData<Event<Boolean>> getShareEvent() {
        return shareEvent;
    }

    /** The countdown to the next energy point (the paywall's energy prompt). */
    public LiveData<String> getTimeUntilNextEnergy() {
        return energyMessage;
    }

    public LiveData<String> getEnergyMessage() {
        return energyMessage;
    }

    public LiveData<Event<Boolean>> getPathLimitEvent() {
        return pathLimitEvent;
    }

    public LiveData<Event<Boolean>> getEnergyLowEvent() {
        return energyLowEvent;
    }

    /**
     * For a signed-in user, always posts a share event, and posts a path-limit event only when the
     * stored share time is more than seven days old; otherwise asks for login.
     */
    public void checkShareActivity() {
        if (isShown()) return;
        boolean signedIn = SubscriptionChecker.getInstance(Erudire.getInstance()).isSignedIn();
        if (signedIn) {
            shareEvent.postValue(new Event<>(true));
            PreferenceStore preferenceStore = PreferenceStore.getInstance(Erudire.getInstance());
            // A stored 0, also the default, means no share time has been recorded yet.
            long interval = preferenceStore.preferences.getLong("shareActivityInterval", 0);

            // The first call only records the current time in seconds and posts no path-limit
            // event.
            if (interval == 0) {
                long time = DateUtils.unixSeconds();
                preferenceStore.editor.putLong("shareActivityInterval", time);
                preferenceStore.editor.apply();
            } else if (DateUtils.getInstanceAtSeconds(interval).daysSince() > 7) {
                // For example, a time stored eight days ago posts the event and resets the stored
                // time to now; one stored three days ago changes nothing.
                pathLimitEvent.postValue(new Event<>(true));

                PreferenceStore preference = PreferenceStore.getInstance(Erudire.getInstance());
                long time = DateUtils.unixSeconds();
                preference.editor.putLong("shareActivityInterval", time);
                preference.editor.apply();
            }
            // setValue, unlike postValue above, must run on the main thread, so this method is
            // meant to be called there.
            shownFlag.setValue(true);
        } else {
            loginRequiredEvent.setValue(new Event<>(true));
        }
    }

    public boolean isShown() {
        // A flag never set, which reads as null, counts as not shown.
        return shownFlag.getValue() != null && shownFlag.getValue();
    }

    /**
     * Registers only when no listener exists and a user is signed in; the callback then runs for
     * the first snapshot and every later change to the document.
     */
    public void observeUser() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (userRegistration == null && firebaseUser != null) {
            AppLog.log();

            userRegistration = FirebaseFirestore.getInstance().collection("Users").document(firebaseUser.getUid()).addSnapshotListener((snapshot, e) -> {
                // Ignore errors and missing snapshots
                if (e != null || snapshot == null) return;

                if (snapshot != null && snapshot.exists()) {
                    UserModel remoteUser = snapshot.toObject(UserModel.class);
                    if (remoteUser == null) return;

                    // A document marked for deletion stops handling at once, so no cache update or
                    // other events follow.
                    if (remoteUser.isMark4Deletion()) {
                        deletedEvent.setValue(new Event<>(true));
                        return;
                    }

                    // If the user is not cached yet, the remote model is cached and read back so
                    // the comparisons below have a local copy.
                    UserEntity localUser = AppContainer.getInstance().getUserCacheManger().getCacheData(remoteUser.getUid());
                    if (localUser == null) {
                        AppContainer.getInstance().getUserCacheManger().addCache(remoteUser);
                        localUser = AppContainer.getInstance().getUserCacheManger().getCacheData(remoteUser.getUid());
                    }
                    if (localUser != null) {
                        // True when the cached copy shows a regular or reward subscription that
                        // the remote copy no longer has, e.g. local subscribed and remote not.
                        boolean subscriptionLost = (localUser.isSubscribed() && !remoteUser.isSubscribed()) ||
                                (localUser.isRewardSubscribed() && !remoteUser.isRewardSubscribed());
                        if (subscriptionLost) {
                            // Any exception while trimming interests is swallowed so the rest of
                            // the snapshot handling still runs.
                            try {
                                List<String> userInterests = UserUtils.getInterests();
                                int size = userInterests.size();

                                List<String> filteredGenre = BookUtils.getFilteredGenres();
                                List<String> filteredInsightCategory = InsightCategories.getFilteredCategories();
                                // With seven filtered genres, subList(4, 7) removes the entries at
                                // indices 4, 5 and 6 from the interests, so only the first four
                                // can stay.
                                if (filteredGenre.size() > 5) {
                                    userInterests.removeAll(filteredGenre.subList(4, filteredGenre.size()));
                                }
                                if (filteredInsightCategory.size() > 5) {
                                    userInterests.removeAll(filteredInsightCategory.subList(4, filteredInsightCategory.size()));
                                }
                                // Saves only when something was actually removed.
                                if (userInterests.size() != size) {
                                    UserUtils.saveInterests(userInterests);
                                }
                            } catch (Exception ignored) { }
                        }

                        // This code checks for expired of rewardSubscription
                        if (remoteUser.isRewardSubscribed()) {
                            // The expiry is stored in seconds; a reward expiring before now is
                            // cleared in Firestore and a status event is posted.
                            if (DateUtils.dateFromSeconds(remoteUser.getRewardSubscribedExpired()).before(DateUtils.currentDate())) {
                                // Perform:
                                // 1 - Update user reward model
                                // 2 - Send event message, to update UI

                                WriteBatch batch = FirebaseFirestore.getInstance().batch();
                                // This sets rewardSubscribed as false, means user is not subscribed
                                DocumentReference userRef = FirebaseFirestore.getInstance().collection("Users").document(remoteUser.getUid());
                                batch.update(userRef, "rewardSubscribed", false);

                                // The commit is not awaited, so the status event is posted before
                                // the write is confirmed.
                                batch.commit();
                                AppLog.log();

                                EventBus.getDefault().post(new PremiumChecker.StatusChangedEvent());
                            }
                        } else if (!remoteUser.isRewardSubscribed() && localUser.isRewardSubscribed()) {
                            // Reward expired.
                            EventBus.getDefault().post(new PremiumChecker.StatusChangedEvent());
                        }
                        // Listeners get the local copy as it was before this snapshot is cached,
                        // so they can compare old and new values.
                        if (userListeners != null) {
                            for (UserChangeListener listener : userListeners) {
                                listener.onUserUpdated(localUser, remoteUser);
                            }
                        }

                        // If the field is missing, or more than one path is chosen while
                        // premium status is not active, keep a single path.
                        if (!snapshot.contains("chosenReadPaths") ||
                                (remoteUser.getChosenReadPaths().size() > 1 &&
                                        !remoteUser.isSubscribed() &&
                                        !remoteUser.isRewardSubscribed())) {
                            // Keeps one path: the user's single reading path if there is exactly
                            // one, otherwise "Books".
                            List<String> paths = new ArrayList<>();

                            List<String> currentBookPaths = UserEntity.getReadingPath(remoteUser.getUid());
                            String currentPath = currentBookPaths.size() == 1 ? currentBookPaths.get(0) : "Books";
                            paths.add(currentPath);

                            BatchWriteHelper writer = new BatchWriteHelper();
                            // Update the field value
                            writer.set(remoteUser.getRef(), "chosenReadPaths", paths);
                            writer.commit();

                            // The in-memory model gets the shortened list too, so the cache
                            // written below matches what was sent to Firestore.
                            remoteUser.setChosenReadPaths(paths);
                        }
                    }

                    // The ban event is emitted even after the subscription and path handling
                    // above.
                    if (remoteUser.isBan()) banEvent.setValue(new Event<>(true));

                    // Caching only after the comparisons makes the next snapshot compare against
                    // this one.
                    AppContainer.getInstance().getUserCacheManger().addCache(remoteUser);
                    AppLog.log();

                    // A document without an energy field gets a starting value of 15 in the
                    // settings document, but only for non-anonymous users.
                    if (!snapshot.contains("energy") && HelperMethodUtil.getCurrentUser() != null) {
                        if (!HelperMethodUtil.getCurrentUser().isAnonymous()) {
                            // Give the user a starting energy when the user document has no energy field.
                            WriteBatch batch = FirebaseFirestore.getInstance().batch();
                            batch.update(UserSettingModel.getSettingRef(), "energy", 15);
                            batch.commit();
                        }
                    }

                    // For non-subscribers the low-energy event is true below 15 and false at 15 or
                    // more; e.g. 14 gives true. The value comes from the local energy store, not
                    // from this snapshot.
                    if (!remoteUser.isSubscribed()) {
                        int localEnergy = UserEnergy.getEnergy();
                        if (localEnergy < 15) {
                            energyLowEvent.setValue(new Event<>(true));
                        } else if (localEnergy >= 15) {
                            energyLowEvent.setValue(new Event<>(false));
                        }
                    }
                }
            });
        }
    }

    /**
     * isPause true starts the countdown and false stops it; a missing helper is created first, and
     * because it is null then, initEnergy does not call back here.
     */
    public void updateEnergy(LifecycleOwner lifecycleOwner, Boolean isPause) {
        if (userEnergy == null) initEnergy(lifecycleOwner);

        if (isPause) userEnergy.startCountdown(lifecycleOwner, energyMessage);
        else userEnergy.stopCountdown(energyMessage);
    }

    /**
     * Gets both the old cached user and the new remote user, so a listener can act on what
     * changed.
     */
    public interface UserChangeListener {
        void onUserUpdated(UserEntity localUser, UserModel updatedUser);
    }
}
