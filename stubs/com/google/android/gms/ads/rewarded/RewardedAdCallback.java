// Stand-in for com.google.android.gms.ads.rewarded.RewardedAdCallback (play-services-ads, not
// served): told what happens while a rewarded ad shows.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public abstract void onUserEarnedReward(RewardItem reward);

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
