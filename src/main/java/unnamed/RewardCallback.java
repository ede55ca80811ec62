/*
 * Rewarded ad show callback that forwards ad lifecycle events to an AdCallback, toggles its
 * loading state, and hands follow-up work back to the RewardedAdManager.
 */
package unnamed;

import com.evrovan.erudirereader.app.Erudire;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardCallback extends RewardedAdCallback {

    public final boolean loadingOnOpen;
    public final RewardedAdManager.AdCallback callback;
    public final RewardedAdManager manager;

    public RewardCallback(RewardedAdManager manager, boolean loadingOnOpen, RewardedAdManager.AdCallback callback) {
        this.manager = manager;
        this.loadingOnOpen = loadingOnOpen;
        this.callback = callback;
    }

    @Override
    public void onRewardedAdClosed() {
        callback.setLoading(false);
        // Closing the ad starts loading the next one with no delegate, so the next show request
        // may find an ad ready.
        manager.loadAd(Erudire.getInstance(), null);
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        callback.setLoading(false);
        manager.reportAdUnavailable(callback);
    }

    @Override
    public void onRewardedAdOpened() {
        // In the shown callers this is true only when showRewardedAd found an ad already loaded.
        if (loadingOnOpen) callback.setLoading(true);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        callback.setLoading(false);
        callback.onRewardEarned();
    }
}
