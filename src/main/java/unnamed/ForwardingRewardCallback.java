package unnamed;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Hands the shown ad's events on to the RewardCallback; an ad that opened is used up, so the
 * manager no longer counts it as ready.
 */
public class ForwardingRewardCallback extends RewardedAdCallback {
    public final RewardedAdManager manager;
    public final RewardedAdCallback delegate;

    public ForwardingRewardCallback(RewardedAdManager manager, RewardedAdCallback delegate) {
        this.manager = manager;
        this.delegate = delegate;
    }

    @Override
    public void onRewardedAdOpened() {
        manager.adReady = false;
        delegate.onRewardedAdOpened();
    }

    @Override
    public void onRewardedAdClosed() {
        delegate.onRewardedAdClosed();
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        delegate.onUserEarnedReward(reward);
    }

    @Override
    public void onRewardedAdFailedToShow(int errorCode) {
        delegate.onRewardedAdFailedToShow(errorCode);
    }
}
