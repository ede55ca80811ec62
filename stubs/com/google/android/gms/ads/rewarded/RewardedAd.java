// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (play-services-ads, not served). An
// ad service is not rebuilt: a load ends, on the main thread, in
// onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL), so no reward is ever granted, unless a test has
// called setTestReward: then loads succeed and showing the ad opens it, grants that reward and
// closes it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static RewardItem testReward;

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** For tests only: the reward that later ads grant, or null (the default) for no ads at all. */
    public static void setTestReward(RewardItem reward) {
        testReward = reward;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        final RewardItem reward = testReward;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reward != null) {
                loaded = true;
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        final RewardItem reward = testReward;
        if (!loaded || reward == null) {
            callback.onRewardedAdFailedToShow(AdRequest.ERROR_CODE_INTERNAL_ERROR);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(reward);
        callback.onRewardedAdClosed();
    }
}
