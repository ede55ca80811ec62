/*
 * Tracks reading XP per user. A one-second timer counts down from maxCountDown (60), and each
 * finished countdown adds xpIncrement (5), until xpGoal (250) is reached. The countdown's progress
 * is posted as a percentage to progressListener. show opens a bottom sheet with the current XP and
 * a rewarded-ad button. XP and countdown are stored in PreferenceStore under keys prefixed with
 * the current user id. They are read lazily by their getters and written whenever the timer stops
 * or its lifecycle owner is destroyed.
 */
package com.evrovan.erudirereader.users.utils;

import android.view.View;
import android.widget.Toast;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AccumulativeReadingLayoutBinding;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.fragment.app.FragmentManager;
import unnamed.InfoDialog;
import androidx.lifecycle.LifecycleOwner;
import unnamed.MutableLiveData;
import androidx.lifecycle.Observer;
import unnamed.PreferenceStore;
import unnamed.ReviewOptions;
import unnamed.RewardRequest;
import unnamed.RewardedAdManager;
import unnamed.AppDialog;
import unnamed.UserUtils;

public class AccumulativeReading {

    /**
     * Holds the remaining seconds of the current countdown. It is null until getCountDown restores
     * it, and it is shared between the timer thread and the main thread.
     */
    public volatile AtomicInteger countDown;
    /**
     * When true, the next tick restarts the countdown at maxCountDown, sets the XP back to
     * xpIncrement and clears the flag.
     */
    public volatile boolean resetPending;
    /**
     * A null timer means no session is running; show and the lifecycle observer both test this.
     */
    public volatile Timer timer;
    public int maxCountDown = 60;
    public MutableLiveData<Integer> progressListener;
    public int xpGoal = 250;
    /**
     * A value of 0 is treated as not yet loaded, which makes getAccumulatedXp read the stored
     * value.
     */
    public volatile int accumulatedXp = 0;
    public int xpIncrement = 5;
    /**
     * Created on the first ad tap and reused for later taps.
     */
    public RewardedAdManager pendingRequest;

    public AccumulativeReading(MutableLiveData<Integer> progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * On first use, reads "<uid>_accumulatedXpPoints" and falls back to xpIncrement (5) when
     * nothing is stored.
     */
    public final int getAccumulatedXp() {
        if (accumulatedXp == 0) {
            String key2 = String.valueOf(Erudire.getCurrentUserId() + "_accumulatedXpPoints");
            accumulatedXp = PreferenceStore.from(Erudire.getInstance()).getInt(key2, xpIncrement);
        }
        return accumulatedXp;
    }

    /**
     * Lazily restores the countdown from "<uid>_accumulatedXpCountDown", defaulting to
     * maxCountDown (60).
     */
    public AtomicInteger getCountDown() {
        if (countDown == null) {
            String key = Erudire.getCurrentUserId() + "_accumulatedXpCountDown";
            int savedCountDown = PreferenceStore.from(Erudire.getInstance()).getInt(key, maxCountDown);
            countDown = new AtomicInteger(savedCountDown);
        }
        return countDown;
    }

    /**
     * Saves through the getters, so a value not yet loaded is first read back and then written
     * unchanged.
     */
    public final void persistState() {
        String key = String.valueOf(Erudire.getCurrentUserId() + "_accumulatedXpPoints");
        String countDownKey = String.valueOf(Erudire.getCurrentUserId() + "_accumulatedXpCountDown");
        PreferenceStore.from(Erudire.getInstance()).putInt(key, getAccumulatedXp());
        PreferenceStore.from(Erudire.getInstance()).putInt(countDownKey, getCountDown().get());
    }

    public void show(BaseActivity activity) {
        // The sheet is shown on every call, but a timer starts only when none is already running.
        boolean newSession = timer == null;
        if (newSession) {
            startTimer((LifecycleOwner) activity);
        }
        ReviewOptions.show(R.layout.accumulative_reading_layout, true, activity, new ReviewOptions.ViewBinder() {
            @Override
            public void bind(View view, final AppDialog sheet) {
                final AccumulativeReadingLayoutBinding binding = AccumulativeReadingLayoutBinding.bind(view);
                binding.setUser(UserUtils.getCurrentUserModel());
                binding.infoButton.setOnClickListener(v -> {
                    FragmentManager fragmentManager = sheet.getChildFragmentManager();
                    InfoDialog.InfoDialogBuilder builder = new InfoDialog.InfoDialogBuilder();
                    InfoDialog.InfoDialogBuilder.setMessage(builder, v.getResources().getString(R.string.xp_info));
                    InfoDialog dialog = new InfoDialog();
                    dialog.params = builder;
                    dialog.setCancelable(InfoDialog.InfoDialogBuilder.isCancelable(builder));
                    try {
                        dialog.show(fragmentManager, dialog.getTag());
                    } catch (Exception e) {
                        // The dialog is skipped if it cannot be shown.
                    }
                });
                binding.icon.setDrawableStartVectorId(R.drawable.ic_ads_24dp);
                // With 25 XP the text becomes "+" followed by "25EXP", giving "+25EXP".
                binding.xpText.setText("+".concat(String.valueOf(getAccumulatedXp()).concat("EXP")));
                int resolveThemeColor = HelperMethodUtil.resolveThemeColor(sheet.requireContext(), R.attr.textColor);
                final int doneColor = binding.getRoot().getResources().getColor(R.color.material_green500);
                // The text turns green once XP reaches the goal; otherwise it uses the theme's
                // text color.
                binding.xpText.setTextColor(getAccumulatedXp() >= xpGoal ? doneColor : resolveThemeColor);
                if (progressListener != null) {
                    // The observer is tied to the sheet's view lifecycle, so it stops when the
                    // sheet closes. It rewrites the text only on its first call or when XP has
                    // changed since the last update. The progress value itself is not used.
                    progressListener.observe(sheet.getViewLifecycleOwner(), new Observer() {
                        int lastCount;

                        @Override
                        public void onChanged(Object o) {
                            Integer progress = (Integer) o;
                            if (lastCount == 0 || lastCount != getAccumulatedXp()) {
                                binding.xpText.setText("+".concat(String.valueOf(getAccumulatedXp()).concat("EXP")));
                                binding.xpText.setTextColor(getAccumulatedXp() >= xpGoal ? doneColor : resolveThemeColor);
                                lastCount = getAccumulatedXp();
                            }
                        }
                    });
                }
                binding.icon.setOnClickListener(v -> {
                    BaseActivity hostActivity = (BaseActivity) HelperMethodUtil.findHostActivity(v.getContext());
                    // An ad is requested only with a network connection; without one, a toast is
                    // shown instead.
                    if (hostActivity.isNetworkAvailable()) {
                        RewardRequest callback = new RewardRequest(this, v, sheet);
                        if (pendingRequest == null) {
                            pendingRequest = new RewardedAdManager();
                        }
                        pendingRequest.showRewardedAd(callback);
                    } else {
                        Toast.makeText(hostActivity, hostActivity.getResources().getString(R.string.network_problem), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Synchronized with stopTimer, so starting and stopping do not interleave. A null owner does
     * nothing. When the goal is already met, progress is set to 100 and no timer starts. Otherwise
     * progress is reset to 0 and ticks run every second after a one-second delay.
     */
    public synchronized void startTimer(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (getAccumulatedXp() >= xpGoal) {
            if (progressListener != null) {
                progressListener.setValue(100);
            }
            return;
        }
        if (timer == null) {
            if (progressListener != null) {
                progressListener.setValue(0);
            }
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // A countdown that reached 0 on the previous tick is restarted and pays out
                    // xpIncrement. At the goal, 100 is posted and the timer stops, persisting the
                    // state.
                    if (getCountDown().get() == 0) {
                        getCountDown().set(maxCountDown);
                        accumulatedXp = getAccumulatedXp() + xpIncrement;
                        if (getAccumulatedXp() >= xpGoal) {
                            if (progressListener != null) {
                                // postValue is used because TimerTask runs on the timer's own
                                // thread, and LiveData.setValue may only be called on the main
                                // thread.
                                progressListener.postValue(100);
                            }
                            stopTimer();
                            return;
                        }
                    }
                    if (resetPending) {
                        getCountDown().set(maxCountDown);
                        accumulatedXp = xpIncrement;
                        resetPending = false;
                    }
                    // Elapsed seconds become a percentage. Going from 60 to 59 gives 1/60 of 100,
                    // truncated to 1. Going from 1 to 0 gives 100, and the next tick then awards
                    // the XP.
                    int props = (maxCountDown - getCountDown().decrementAndGet());
                    int progress = (int) ((props / (maxCountDown * 1f)) * 100);
                    if (progressListener != null) {
                        progressListener.postValue(progress);
                    }
                }
            }, 1000, 1000);
            // When the owner is destroyed, a running timer is stopped, which also persists the
            // state; with no timer, the state is persisted directly.
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner lifecycleOwner) {
                    if (timer != null) {
                        stopTimer();
                    } else {
                        persistState();
                    }
                }
            });
        }
    }

    /**
     * Cancels and purges the timer, clears the field and saves the state. Calling it with no timer
     * running does nothing.
     */
    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            persistState();
        }
    }

}
