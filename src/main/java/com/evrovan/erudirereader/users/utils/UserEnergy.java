/*
 * Tracks each user's reading energy, an integer kept between 0 and 15. Reading content deducts one
 * point, a 30-minute countdown refills one point per elapsed period, and a rewarded ad adds an
 * amount set in remote config. Static helpers read the clamped count from the local user cache and
 * apply each change both to that cache and as a Firestore increment on the settings document. An
 * instance runs the countdown: startCountdown first credits refills owed for time spent away, then
 * ticks a Timer each second and posts the formatted time left. stopCountdown cancels the Timer and
 * saves the seconds left, with a timestamp, in app prefs for the next start.
 */
package com.evrovan.erudirereader.users.utils;

import androidx.fragment.app.FragmentManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.user.local.UserEntity;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.AppContainer;
import unnamed.AppUtils;
import unnamed.ApplicationHolder;
import unnamed.DateUtils;
import unnamed.EnergyDelta;
import unnamed.EventTracker;
import unnamed.Event;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.WriteBatch;
import unnamed.InfoDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import unnamed.MutableLiveData;
import unnamed.PremiumChecker;
import unnamed.RemoteConfig;
import unnamed.RewardedAdManager;
import unnamed.StringUtils2;
import unnamed.ThemeUtils;
import unnamed.UserStatusViewModel;

public class UserEnergy {
    /**
     * Non-null only while a countdown runs: startCountdown creates it only when null, and
     * stopCountdown cancels it and sets it back to null, so one instance never runs two timers.
     */
    public Timer timer;
    /**
     * Seconds left in the current 30-minute period; the timer thread writes it on each tick and
     * stopCountdown reads it to save progress.
     */
    public long remainingSeconds;

    /**
     * Exposes the rewarded-ad refill to the UI as LiveData: a loading flag, one-shot Event results
     * and error messages.
     */
    public static class EnergyViewModel extends ApplicationHolder {
        public MutableLiveData<Boolean> loading = new MutableLiveData<>();
        public RewardedAdManager adHelper;
        public MutableLiveData<Event<Boolean>> rewardResult = new MutableLiveData<>();
        public MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

        public EnergyViewModel(Application application) {
            super(application);
        }

        public void watchAdForEnergy(ActivityProvider activity) {
            // Nothing happens while a refill is in progress or when energy is already at the cap
            // of 15.
            if (isLoading() || UserEnergy.getEnergy() >= 15) {
                return;
            }

            if (!Erudire.getInstance().isDebuggable()) {
                errorMessage.setValue(new Event<>(Erudire.getInstance().getResources().getString(R.string.network_problem)));
                return;
            }

            // The ad manager is created on first use and reused by later calls.
            if (adHelper == null) {
                adHelper = new RewardedAdManager();
            }

            adHelper.showRewardedAd(new RewardedAdManager.AdCallback() {
                @Override
                public void showError(String errorMsg) {
                    StringUtils2.postEvent(errorMsg, errorMessage);
                }

                @Override
                public void onRewardEarned() {
                    loading.setValue(true);
                    EventTracker.getInstance(Erudire.getInstance()).logRewardEarned();
                    // The reward size comes from the remote config key energy_reward and is
                    // narrowed from long to int; refillEnergy then caps it so the total stays at
                    // 15 or below.
                    UserEnergy.refillEnergy((int) RemoteConfig.getInstance().getLong("energy_reward")).addOnSuccessListener((unused) -> {
                        loading.setValue(true);
                        rewardResult.setValue(new Event<>(true));
                    }).addOnFailureListener((error) -> {
                        // When the Firestore write fails, loading is cleared so a later request is
                        // accepted, and a network error message is posted.
                        loading.setValue(false);
                        errorMessage.setValue(new Event<>(Erudire.getInstance().getResources().getString(R.string.network_problem)));
                    });
                }

                @Override
                public void setLoading(boolean isLoading) {
                    loading.setValue(isLoading);
                }

                @Override
                public Activity getActivity() {
                    return activity.getActivity();
                }
            });
        }

        public LiveData<Boolean> getLoading() {
            return loading;
        }

        public LiveData<Event<String>> getErrorMessage() {
            return errorMessage;
        }

        public LiveData<Event<Boolean>> getRewardResult() {
            return rewardResult;
        }

        // The unlock flow (AppUtils.handleUnlock) watches the energy count, the errors and the
        // reward result under these names.
        public MutableLiveData<Integer> energy = new MutableLiveData<>();

        public LiveData<Integer> getEnergy() {
            return energy;
        }

        /**
         * getErrors and getResult return the same LiveData objects as getErrorMessage and
         * getRewardResult, so observers of either name see the same events.
         */
        public LiveData<Event<String>> getErrors() {
            return errorMessage;
        }

        public LiveData<Event<Boolean>> getResult() {
            return rewardResult;
        }

        /**
         * A null value counts as not loading, so a new view model accepts its first request.
         */
        public boolean isLoading() {
            return getLoading().getValue() != null && Boolean.TRUE.equals(getLoading().getValue());
        }

        public interface ActivityProvider {
            Activity getActivity();
        }
    }

    /** Whether reading costs energy (the remote switch). */
    public static boolean isEnabled() {
        return UserStatusViewModel.isUserEnergyEnabled();
    }

    public UserEnergy(LifecycleOwner lifecycleOwner, MutableLiveData<String> liveData) {
        this.startCountdown(lifecycleOwner, liveData);
    }

    /**
     * Clamps the cached count for the current user into 0..15; for example a cached 20 reads as 15
     * and a cached -3 reads as 0.
     */
    public static int getEnergy() {
        return Math.min(Math.max(AppContainer.getInstance().getUserCacheManger().getIntValue(Erudire.getCurrentUserId(), UserEntity_.energy), 0), 15);
    }

    /** The read energy left (what the narrator row's notice counts down). */
    public static int getRemaining() {
        return getEnergy();
    }

    public static boolean isOutOfEnergy() {
        // Premium users are never out of energy; other users are out when the clamped count is 0.
        return !PremiumChecker.getInstance(Erudire.getInstance()).isPremium() && getEnergy() <= 0;
    }

    public static void deductEnergyForContent(@NonNull BaseFirestoreModel model) {
        // Reading costs nothing for anonymous users, when the feature is switched off, for
        // monetized content, for the reader's own content, when energy is already 0, and for
        // premium users.
        if (Objects.requireNonNull(HelperMethodUtil.getCurrentUser()).isAnonymous() || !UserStatusViewModel.isUserEnergyEnabled() || AppUtils.isMonetizedModel(model) || model.getUserUid().equals(Erudire.getCurrentUserId()) || !UserStatusViewModel.isUserEnergyEnabled() || getEnergy() == 0 || PremiumChecker.getInstance(Erudire.getInstance()).isPremium() || HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous()) {
            return;
        }

        // A refill of -1 deducts one point through the same cache-and-Firestore path, and it also
        // resets the saved refill timer to 30 minutes.
        UserEnergy.refillEnergy(-1);
    }

    public static void showEnergyDialog(Context context, FragmentManager dialogManager) {
        // The inner call builds the first clause with energy highlighted, and the outer call adds
        // the highlighted non-monetized contents and the premium sentence; a 16dp crown icon is
        // appended after that.
        SpannableStringBuilder ssb = StringUtils2.appendHighlighted("non-monetized contents",
                StringUtils2.appendHighlighted("energy", new SpannableStringBuilder("You use up "), " as you read "),
                ". Go premium for unlimited access");
        AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(context, R.drawable.ic_crown), AppUtils.dpToPx(context, 16), ssb);

        InfoDialog.InfoDialogBuilder infoDialogBuilder = new InfoDialog.InfoDialogBuilder();
        InfoDialog.InfoDialogBuilder.setMessage(infoDialogBuilder, ssb);
        InfoDialog infoDialog = StringUtils2.buildInfoDialog(infoDialogBuilder);
        infoDialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(infoDialogBuilder));

        // Any exception thrown while showing the dialog is swallowed, so the dialog may not appear
        // and the caller is not told.
        try {
            infoDialog.show(dialogManager, infoDialog.getTag());
        } catch (Exception ignore) {
        }
    }

    public void startCountdown(LifecycleOwner lifecycleOwner, MutableLiveData<String> stringLiveData) {
        // There is no countdown when the feature is off or the user is anonymous or premium, and
        // in these cases nothing is posted to stringLiveData.
        if (!UserStatusViewModel.isUserEnergyEnabled() || HelperMethodUtil.getCurrentUser() != null && HelperMethodUtil.getCurrentUser().isAnonymous() || PremiumChecker.getInstance(Erudire.getInstance()).isPremium()) {
            return;
        }

        int energy = getEnergy();
        if (energy >= 15) {
            stringLiveData.setValue("Full Energy");
            return;
        }

        // The null check stops a repeat call from starting a second Timer while one is already
        // running.
        if (timer == null) {
            // Both values are written by saveRefillEnergy: the seconds left in the period
            // (defaulting to 30 minutes) and the Unix time when they were saved, where 0 means
            // there is no stop time to catch up from.
            long refillTime = ThemeUtils.getInstance(Erudire.getInstance()).userAppPrefs.getLong(Erudire.getInstance().getResources().getString(R.string.refillEnergyTimer), 30 * 60);
            long savedTimespan = ThemeUtils.getInstance(Erudire.getInstance()).userAppPrefs.getLong(Erudire.getInstance().getResources().getString(R.string.refillEnergySaveTimestamp), 0);
            if (savedTimespan != 0) {
                int timespan = DateUtils.getInstanceAtSeconds(savedTimespan).secondsSince();
                if (timespan > refillTime) {
                    // Credits one point per full 30 minutes elapsed, up to the room left below 15;
                    // for example 4000 seconds elapsed with energy 13 gives min(2, 2) = 2.
                    int newRefills = Math.min(timespan / (30 * 60), 15 - energy);
                    if (newRefills > 0) {
                        UserEnergy.refillEnergy(newRefills);
                        // Subtracts 30 minutes for each point credited, so in the example timespan
                        // ends at 400, which becomes the starting count.
                        while (newRefills != 0) {
                            newRefills--;
                            timespan -= (30 * 60);
                        }
                        refillTime = timespan;
                    }
                } else if (timespan != 0) {
                    // When the saved period has not yet run out, the elapsed time is subtracted
                    // and the result is saved again with the current time; for example 1200 saved
                    // and 300 elapsed leaves 900.
                    refillTime = refillTime - timespan;
                    ThemeUtils.getInstance(Erudire.getInstance()).saveRefillEnergy(refillTime, DateUtils.unixSeconds());
                }
            }

            AtomicLong starterValue = new AtomicLong(refillTime);
            timer = new Timer();
            Timer finalTimer = timer;
            // Runs once a second, after a one-second delay, on the Timer's own background thread
            // rather than the caller's, which is why results are sent with postValue.
            finalTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // At zero, a full bar saves a fresh 30 minutes and stops the countdown;
                    // otherwise one point is added and the period restarts at 1800, so this tick
                    // posts 1799.
                    if (starterValue.get() == 0) {
                        if (getEnergy() >= 15) {
                            // time is over
                            remainingSeconds = (30 * 60);
                            stopCountdown(stringLiveData);
                            return;
                        } else {
                            UserEnergy.refillEnergy(1);
                            starterValue.set(30 * 60);
                        }
                    }

                    // The decrement happens before posting, so the first tick shows one second
                    // less than the starting value.
                    remainingSeconds = starterValue.decrementAndGet();
                    stringLiveData.postValue(DateUtils.formatDuration(remainingSeconds));
                }
            }, 1000, 1000);

            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    startCountdown(owner, stringLiveData);
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    stopCountdown(stringLiveData);
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // On destroy the countdown is stopped and saved, and the observer removes
                    // itself; the cast assumes the owner's lifecycle is a LifecycleRegistry.
                    stopCountdown(stringLiveData);
                    LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
                    lifecycle.removeObserver(this);
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onStart(owner);
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onPause(owner);
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onStop(owner);
                }
            });
        }
    }

    public static Task<Void> refillEnergy(int value) {
        // A signed-out or anonymous user gets an already completed task, and nothing changes.
        if (HelperMethodUtil.getCurrentUser() == null || HelperMethodUtil.getCurrentUser().isAnonymous()) {
            return BaseRepository.completedTask(null);
        }

        int currentEnergy = UserEnergy.getEnergy();
        // check no value exceeds 15
        if (value + currentEnergy > 15) {
            // For example, energy 14 with a reward of 3 becomes a change of 1; negative values,
            // used for deductions, pass through unchanged.
            value = 15 - currentEnergy;
        }

        // final check
        if (currentEnergy + value > 15) {
            return BaseRepository.completedTask(null);
        }

        // The local cache changes first, so getEnergy shows the new count at once, before the
        // Firestore write finishes.
        AppContainer.getInstance().getUserCacheManger().updateValue(Erudire.getCurrentUserId(), new EnergyDelta(value));
        // update timer to 30 mins
        ThemeUtils.getInstance(Erudire.getInstance()).saveRefillEnergy((30 * 60), 0);

        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        // FieldValue.increment applies the change on the server instead of writing an absolute
        // count.
        batch.update(UserSettingModel.getSettingRef(), "energy", FieldValue.increment(value));
        // The returned task completes with the batch commit; the ad reward flow reacts to its
        // success or failure.
        return batch.commit();
    }

    /**
     * Adds the raw value with no 0..15 clamp and returns the same entity that was passed in.
     */
    public static UserEntity addEnergyToEntity(int value, UserEntity userEntity) {
        userEntity.setEnergy(userEntity.getEnergy() + value);
        return userEntity;
    }

    public void stopCountdown(MutableLiveData<String> stringLiveData) {
        // The value is read before the timer is cancelled, so the saved value is the one from the
        // last tick.
        long seconds = remainingSeconds;
        // Does nothing when no timer is running, so repeated calls save and post only once.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            // Saving the seconds left together with the current Unix time lets the next
            // startCountdown subtract the time spent away.
            ThemeUtils.getInstance(Erudire.getInstance()).saveRefillEnergy(seconds, DateUtils.unixSeconds());
            // Posts the time left as it stood when the timer stopped, or Full Energy when the bar
            // is at 15.
            stringLiveData.postValue(getEnergy() < 15 ? DateUtils.formatDuration(seconds) : "Full Energy");
        }
    }
}
