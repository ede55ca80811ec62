/*
 * Holds the state of a daily and weekly choice-reward screen. fetchChoiceRewards reads the
 * ChoiceReward collection from Firestore and sorts the entries into daily and weekly maps keyed by
 * type. Type 34 entries supply the reset timestamp and XP target instead. It then starts a
 * one-second countdown, clears claimed flags when the stored reset timestamp differs, and resets
 * stale user XP before setting loadingState to true. claimReward shows a rewarded ad, and
 * claimSelectedReward grants a random reward and marks it claimed. Results and errors reach
 * observers through LiveData fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.miscellaneous.ChoiceReward;
import com.evrovan.erudirereader.model.miscellaneous.Constant;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class ChoiceRewardViewModel extends ApplicationHolder {
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> rewardClaimedState = new MutableLiveData<>();
    public MutableLiveData<Event<ChoiceReward>> rewardSelected = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> dailyClaimState = new MutableLiveData<>();
    public MutableLiveData<String> dailyCountdownText = new MutableLiveData<>();
    public MutableLiveData<String> weeklyCountdownText = new MutableLiveData<>();
    public MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> claimingState = new MutableLiveData<>();
    /**
     * Rewards are keyed by their type number as a string. fetchChoiceRewards appends to these
     * lists and nothing here clears them.
     */
    public Map<String, List<ChoiceReward>> dailyRewards = new HashMap<>();
    public Map<String, List<ChoiceReward>> weeklyRewards = new HashMap<>();
    /**
     * Filled from type 34 entries; getXpRequired uses a default while this is null or 0.
     */
    public MutableLiveData<Long> dailyXpRequired = new MutableLiveData<>();
    public MutableLiveData<Long> weeklyXpRequired = new MutableLiveData<>();

    /**
     * Seconds values from the type 34 entries, compared with the values saved in preferences to
     * detect a new period.
     */
    public long dailyResetTimestamp;
    public long weeklyResetTimestamp;
    /**
     * Non-null only while a countdown runs; startCountdown creates a timer only when this is null.
     */
    public Timer resetTimer;
    public RewardedAdManager activityHelper;
    /**
     * -1 means no reward is selected.
     */
    public int dailySelectedIndex = -1;
    public int weeklySelectedIndex = -1;

    public ChoiceRewardViewModel(Application application) {
        super(application);
    }

    /**
     * A missing type yields a fresh empty list that is not stored, so adding to it leaves the map
     * unchanged.
     */
    public List<ChoiceReward> getRewardsForType(Map<String, List<ChoiceReward>> rewards, int type) {
        List<ChoiceReward> rewardsForType = rewards.get(String.valueOf(type));
        return rewardsForType == null ? new ArrayList<>() : rewardsForType;
    }

    public void showError(String message) {
        StringUtils2.postEvent(message, errorMessage);
    }

    public int getProgressPercent(boolean daily) {
        // Float division avoids truncating to 0, and current XP is capped at the target, so the
        // result stays within 0 to 100. Example: 1250 of 2500 gives 50.
        return (int) (getCurrentXp(daily) / (getXpRequired(daily) * 1f) * 100);
    }

    public Map<String, List<ChoiceReward>> getRewardsMap(boolean daily) {
        return daily
                ? dailyRewards
                : weeklyRewards;
    }

    public void refreshClaimState() {
        dailyClaimState.postValue(new Event<>(true));
    }

    public Erudire getApp() {
        return (Erudire) getApplication();
    }

    public LiveData<Boolean> getLoading() {
        return loadingState;
    }

    public long getDailyResetTimestamp() {
        return dailyResetTimestamp;
    }

    public long getWeeklyResetTimestamp() {
        return weeklyResetTimestamp;
    }

    /**
     * Returns the required-XP value; the countdown string is in getDailyCountdownText.
     */
    public LiveData<Long> getDailyCountdown() {
        return dailyXpRequired;
    }

    public LiveData<Long> getWeeklyCountdown() {
        return weeklyXpRequired;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<Boolean>> getDailyClaimState() {
        return dailyClaimState;
    }

    public LiveData<Boolean> getRewardClaimed() {
        return rewardClaimedState;
    }

    public LiveData<String> getDailyCountdownText() {
        return dailyCountdownText;
    }

    public LiveData<String> getWeeklyCountdownText() {
        return weeklyCountdownText;
    }

    public LiveData<Event<Boolean>> getClaimingState() {
        return claimingState;
    }

    public LiveData<Event<ChoiceReward>> getRewardSelected() {
        return rewardSelected;
    }

    public void resetCountdownIfNeeded() {
        // startCountdown sets the weekly text, so once a countdown has begun a later call returns
        // here without fetching again.
        if (weeklyCountdownText.getValue() != null) return;

        // Placeholders show until startCountdown replaces them with real durations.
        dailyCountdownText.setValue("Reset : --");
        weeklyCountdownText.setValue("Reset : --");
        fetchChoiceRewards();
    }

    public void fetchChoiceRewards() {
        FirebaseFirestore.getInstance().collection("ChoiceReward").get().addOnSuccessListener(snapshot -> {
            Iterator<ChoiceReward> iterator = snapshot.toObjects(ChoiceReward.class).iterator();
            while (iterator.hasNext()) {
                ChoiceReward choiceReward = iterator.next();
                if (choiceReward.isDaily()) {
                    // Type 34 entries carry the reset timestamp and the required XP
                    if (choiceReward.getType() == 34) {
                        dailyResetTimestamp = choiceReward.getTimestamp();
                        // Removes the entry from the list that toObjects returned, so type 34
                        // entries never enter either map.
                        iterator.remove();
                        dailyXpRequired.setValue(choiceReward.getRequiredXp());
                    } else {
                        String key = String.valueOf(choiceReward.getType());
                        List<ChoiceReward> chRrs = dailyRewards.get(key) == null ? new ArrayList<>() : dailyRewards.get(key);
                        Preconditions.checkNotNull(chRrs);
                        chRrs.add(choiceReward);
                        dailyRewards.put(key, chRrs);
                    }
                } else {
                    if (choiceReward.getType() == 34) {
                        weeklyResetTimestamp = choiceReward.getTimestamp();
                        iterator.remove();
                        weeklyXpRequired.setValue(choiceReward.getRequiredXp());
                        continue;
                    }

                    String key = String.valueOf(choiceReward.getType());
                    List<ChoiceReward> chRrs = weeklyRewards.get(key) == null ? new ArrayList<>() : weeklyRewards.get(key);
                    Preconditions.checkNotNull(chRrs);
                    chRrs.add(choiceReward);
                    weeklyRewards.put(key, chRrs);
                }
            }

            // The countdown starts before the reset checks, so its text appears even if the XP
            // resets fail.
            startCountdown();
            // When no timestamp is stored, the default is the current time in seconds, so a
            // missing key is treated as a changed reset. markResetDone then clears the claimed
            // flag and saves the new timestamp.
            if (ThemeUtils.getInstance(getApp()).userAppPrefs.getLong("dailyChoiceResetTimestamp", DateUtils.unixSeconds()) != getDailyResetTimestamp()) {
                markResetDone(true);
            }

            if (ThemeUtils.getInstance(getApp()).userAppPrefs.getLong("weeklyChoiceResetTimestamp", DateUtils.unixSeconds()) != getWeeklyResetTimestamp()) {
                markResetDone(false);
            }

            // XP counters need resetting when the user's last reset time differs from the current
            // reset time for that period.
            UserEntity user = UserUtils.getCurrentUser();
            boolean needToResetDaily;
            boolean needToResetWeekly;
            {
                long completed = user.getLastTodayXpReset();
                long required = RewardService.getDailyXpResetTime(getApp());
                needToResetDaily = completed != required;
            }
            {
                long completed = user.getLastWeekXpReset();
                long required = RewardService.getWeeklyXpResetTime(getApp());
                needToResetWeekly = completed != required;
            }

            List<Task<Void>> resetTasks = new ArrayList<>();
            if (needToResetDaily) resetTasks.add(resetXpAsync(true));
            if (needToResetWeekly) resetTasks.add(resetXpAsync(false));

            // With nothing to reset, loading completes at once. Otherwise it completes only after
            // every reset task succeeds; on any failure loadingState is left unset and a network
            // error is shown.
            if (!needToResetDaily && !needToResetWeekly) {
                loadingState.setValue(true);
            } else {
                Tasks.whenAllSuccess(resetTasks)
                        .addOnSuccessListener(results -> loadingState.setValue(true))
                        .addOnFailureListener(e -> {
                            showError(getApp().getResources().getString(R.string.network_problem));
                            AppLog.logError();
                        });
            }

        }).addOnFailureListener(e -> {
            showError(getApp().getResources().getString(R.string.network_problem));
            AppLog.logError();
        });
    }

    public void startCountdown() {
        // The guard keeps a second call from starting another timer while one runs.
        if (resetTimer == null) {
            long dailyRemainingSecondsVal = computeSecondsUntilReset(true);
            long weeklyRemainingSecondsVal = computeSecondsUntilReset(false);

            final AtomicLong dailyRemainingSeconds = new AtomicLong(dailyRemainingSecondsVal);
            final AtomicLong weeklyRemainingSeconds = new AtomicLong(weeklyRemainingSecondsVal);

            resetTimer = new Timer();

            dailyCountdownText.setValue(DateUtils.formatDuration(dailyRemainingSecondsVal));
            weeklyCountdownText.setValue(DateUtils.formatDuration(weeklyRemainingSecondsVal));

            resetTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // When either counter reaches 0, both countdowns stop together, and a new
                    // claim-state event lets observers refresh.
                    if (dailyRemainingSeconds.get() == 0 || weeklyRemainingSeconds.get() == 0) {
                        stopCountdown();
                        refreshClaimState();
                        return;
                    }

                    if (dailyRemainingSeconds.get() != 0)
                        dailyCountdownText.postValue(DateUtils.formatDuration(dailyRemainingSeconds.decrementAndGet()));
                    if (weeklyRemainingSeconds.get() != 0)
                        weeklyCountdownText.postValue(DateUtils.formatDuration(weeklyRemainingSeconds.decrementAndGet()));
                }
            }, 1000L, 1000L);
        }
    }

    public long getXpRequired(boolean daily) {
        // The defaults are 2500 daily and 7500 weekly, used when no target was loaded or it is 0.
        if (daily)
            return dailyXpRequired.getValue() == null || dailyXpRequired.getValue() == 0 ? 2500 : dailyXpRequired.getValue();
        else
            return weeklyXpRequired.getValue() == null || weeklyXpRequired.getValue() == 0 ? 7500 : weeklyXpRequired.getValue();
    }

    public final long computeSecondsUntilReset(boolean daily) {
        Calendar now = DateUtils.nowCalendar();
        int days;
        if (!daily) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the target is the start of the
            // next Saturday, and on a Saturday it is 7 days ahead. Example: Wednesday (4) at
            // 18:30:00 gives 3 days, 259200-66600 = 192600 s.
            days = 7 - now.get(Calendar.DAY_OF_WEEK);
            if (days == 0)
                days = 7;
        } else {
            days = 1;
        }

        // The time already elapsed today is subtracted. Example: daily at 18:30:00 gives
        // 86400-66600 = 19800 s. All fields are read from one calendar.
        int today = days * 24 * 60 * 60;
        return (long) today
                - now.get(Calendar.HOUR_OF_DAY) * 60 * 60
                - now.get(Calendar.MINUTE) * 60
                - now.get(Calendar.SECOND);
    }

    /**
     * Both flags read as false until set.
     */
    public boolean isRewardClaimed(boolean daily) {
        if (daily) {
            return ThemeUtils.getInstance(getApp()).userAppPrefs.getBoolean("dailyChoiceRewardClaimed", false);
        } else {
            return ThemeUtils.getInstance(getApp()).userAppPrefs.getBoolean("weeklyChoiceRewardClaimed", false);
        }
    }


    /**
     * Clears the claimed flag for the period and stores the new reset timestamp in local
     * preferences and in the user's remote settings document under the AppSetting path.
     */
    public final void markResetDone(boolean daily) {
        if (daily) {
            ThemeUtils.getInstance(getApp()).setDailyChoiceRewardClaimed(false);
            ThemeUtils settings = ThemeUtils.getInstance(getApp());
            long timestamp = getDailyResetTimestamp();
            SharedPreferences.Editor editor = settings.userAppPrefs.edit();
            editor.putLong("dailyChoiceResetTimestamp", timestamp);
            editor.apply();
            settings.userSettingsCollection.setDocumentField(Erudire.getCurrentUserId(), Constant.AppSetting.concat(".").concat("dailyChoiceResetTimestamp"), timestamp);
        } else {
            ThemeUtils.getInstance(getApp()).setWeeklyChoiceRewardClaimed(false);
            ThemeUtils settings = ThemeUtils.getInstance(getApp());
            long timestamp = getWeeklyResetTimestamp();
            SharedPreferences.Editor editor = settings.userAppPrefs.edit();
            editor.putLong("weeklyChoiceResetTimestamp", timestamp);
            editor.apply();
            settings.userSettingsCollection.setDocumentField(Erudire.getCurrentUserId(), Constant.AppSetting.concat(".").concat("weeklyChoiceResetTimestamp"), timestamp);
        }
    }

    public final Task<Void> resetXpAsync(boolean daily) {
        // The chain first rewrites the cached user, zeroing that period's XP and recording the
        // reset time. onSuccessTask then grants the reset reward, so a failed update skips the
        // grant and fails the whole task.
        return Tasks.forResult(null)
                .continueWithTask(t -> AppContainer.getInstance().getUserCacheManger().updateValue(Erudire.getCurrentUserId(), userEntity -> {
                    if (daily) {
                        userEntity.setTodayXp(0L);
                        userEntity.setLastTodayXpReset(RewardService.getDailyXpResetTime(getApp()));
                    } else {
                        userEntity.setWeeklyXp(0L);
                        userEntity.setLastWeekXpReset(RewardService.getWeeklyXpResetTime(getApp()));
                    }
                    return userEntity;
                }))
                .onSuccessTask(t -> RewardService.grantRewardForKey(Erudire.getCurrentUserId(), getApp().getResources().getString(daily ? R.string.reset_daily_xp : R.string.reset_weekly_xp)));
    }

    public void setSelectedIndex(int index, Boolean daily) {
        if (daily)
            dailySelectedIndex = index;
        else
            weeklySelectedIndex = index;
    }

    public void stopCountdown() {
        // cancel stops further runs, purge drops cancelled tasks, and the null lets startCountdown
        // create a new timer.
        if (resetTimer != null) {
            resetTimer.cancel();
            resetTimer.purge();
            resetTimer = null;
        }
    }

    public int getSelectedIndex(Boolean daily) {
        return daily
                ? dailySelectedIndex
                : weeklySelectedIndex;
    }

    public long getCurrentXp(boolean daily) {
        long xp;
        if (daily) {
            UserEntity user = UserUtils.getCurrentUser();
            // Stored XP counts as 0 when the last reset is non-zero and earlier than the current
            // reset time; a last reset of 0 keeps the stored XP.
            boolean dailyXpReset = user.getLastTodayXpReset() != 0
                    && DateUtils.getInstanceAtSeconds(user.getLastTodayXpReset()).now.before(
                    DateUtils.getInstanceAtSeconds(RewardService.getDailyXpResetTime(Erudire.getInstance())).now
            );

            xp = !dailyXpReset
                    ? user.getTodayXp()
                    : 0;
        } else {
            UserEntity user = UserUtils.getCurrentUser();
            boolean weeklyXpReset = user.getLastWeekXpReset() != 0
                    && DateUtils.getInstanceAtSeconds(user.getLastWeekXpReset()).now.before(
                    DateUtils.getInstanceAtSeconds(RewardService.getWeeklyXpResetTime(Erudire.getInstance())).now
            );

            xp = !weeklyXpReset
                    ? user.getWeeklyXp()
                    : 0;
        }

        // Capped at the target. Example: 3000 daily XP with a 2500 target returns 2500.
        return Math.min(xp, getXpRequired(daily));
    }

    @Override
    public void onCleared() {
        // Stops the timer so it does not keep posting to a cleared view model.
        stopCountdown();
    }

    public void claimReward(Callback<BaseActivity> callback) {
        // The ad flow runs only when the app reports itself debuggable; otherwise the
        // network-problem error is shown and nothing else happens.
        if (!getApp().isDebuggable()) {
            showError(getApp().getResources().getString(R.string.network_problem));
            return;
        }

        // Created on first use and reused for later claims.
        if (activityHelper == null)
            activityHelper = new RewardedAdManager(true);

        activityHelper.showRewardedAd(new RewardedAdManager.AdCallback() {
            @Override
            public void showError(String message) {
                ChoiceRewardViewModel.this.showError(message);
            }

            @Override
            public void onRewardEarned() {
                // The callback runs only after the ad reports the reward as earned; callback.get
                // supplies the activity that shows the ad.
                callback.onComplete();
            }

            @Override
            public void setLoading(boolean loading) {
                claimingState.setValue(new Event<>(loading));
            }

            @Override
            public Activity getActivity() {
                return callback.get();
            }
        });
    }

    public void claimSelectedReward(List<ChoiceReward> availableRewards) {
        ChoiceReward chosenRewards = AppUtils.randomItem(availableRewards);
        // A type 2 reward is refused while a subscription is active, and in that case
        // claimingState is never set.
        boolean ineligibleProUser = chosenRewards.getType() == 2
                && PremiumChecker.getInstance(getApp()).hasActiveSubscription();
        if (ineligibleProUser) {
            showError(getApp().getString(R.string.active_subscription_info));
            return;
        }

        claimingState.setValue(new Event<>(true));
        RewardService.grantRewardForKey(Erudire.getCurrentUserId(), chosenRewards.getUid())
                .addOnSuccessListener(v -> {
                    // The claimed flag follows the chosen reward's own period. Observers then get
                    // rewardClaimedState, the end of claiming, and the chosen reward, in that
                    // order.
                    if (chosenRewards.isDaily())
                        ThemeUtils.getInstance(getApp()).setDailyChoiceRewardClaimed(true);
                    else
                        ThemeUtils.getInstance(getApp()).setWeeklyChoiceRewardClaimed(true);
                    rewardClaimedState.setValue(true);
                    claimingState.setValue(new Event<>(false));
                    rewardSelected.setValue(new Event<>(chosenRewards));
                })
                .addOnFailureListener(e -> {
                    // On failure the claiming state is ended and a generic error is shown; no
                    // claimed flag is set.
                    claimingState.setValue(new Event<>(false));
                    showError("Something went wrong try again later");
                    AppLog.logError();
                });
    }
}
