/*
 * Loads and shows one rewarded ad at a time and turns failures into messages for an AdCallback.
 * loadAd replaces the held ad, resets the flags, and sets loading, adReady and noInventory from
 * the load result. showRewardedAd shows the held ad when it is loaded and ready; otherwise it
 * marks the caller as loading and shows the ad once a fresh load succeeds. reportAdUnavailable
 * chooses what the caller sees on failure, and RewardCallback calls back into loadAd and
 * reportAdUnavailable after an ad closes or fails to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {

    public boolean adReady;
    public boolean loading;
    /**
     * In debuggable builds, when set, reportAdUnavailable grants the reward instead of showing an
     * error.
     */
    public boolean skipAds;
    public RewardedAd rewardedAd;
    public boolean noInventory;

    public RewardedAdManager() {
    }

    public RewardedAdManager(boolean skipAds) {
        this.skipAds = skipAds;
    }

    public void showRewardedAd(AdCallback callback) {
        // Outside debuggable builds the request ends here with the network-problem string, before
        // any ad is shown or loaded.
        if (!Erudire.getInstance().isDebuggable()) {
            String errorText = Erudire.getInstance().getResources().getString(R.string.network_problem);
            callback.showError(errorText);
            return;
        }
        // Both the SDK's loaded state and this manager's adReady flag must hold; adReady is set
        // only when a load of the current ad succeeds.
        boolean adLoaded = rewardedAd != null && rewardedAd.isLoaded() && adReady;
        if (adLoaded) {
            Activity activity = callback.getActivity();
            RewardCallback adCallback = new RewardCallback(this, true, callback);
            rewardedAd.show(activity, new ForwardingRewardCallback(this, adCallback));
        } else {
            callback.setLoading(true);
            loadAd(Erudire.getInstance(), new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    // Shown with loadingOnOpen false, because the caller was already marked as
                    // loading before the load started.
                    showAd(callback, false);
                }

                @Override
                public void onRewardedAdFailedToLoad(int errorCode) {
                    callback.setLoading(false);
                    super.onRewardedAdFailedToLoad(errorCode);
                    // Every load failure, including no fill, ends in reportAdUnavailable, which
                    // reads the noInventory value that the inner callback set just before.
                    reportAdUnavailable(callback);
                }
            });
        }
    }

    public final void loadAd(Erudire context, RewardedAdLoadCallback delegate) {
        // Each call replaces the current ad object, so callbacks still pending from an earlier
        // load are ignored.
        final RewardedAd ad = new RewardedAd(context, Erudire.getVideoAdUnitId((Context) context));
        rewardedAd = ad;
        loading = true;
        noInventory = false;
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                if (rewardedAd != ad) {
                    return;
                }
                loading = false;
                adReady = true;
                if (delegate != null) {
                    delegate.onRewardedAdLoaded();
                }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                if (rewardedAd != ad) {
                    return;
                }
                loading = false;
                // The network-problem text is logged for every failure except no fill.
                if (errorCode != AdRequest.ERROR_CODE_NO_FILL) {
                    String message = Erudire.getInstance().getResources().getString(R.string.network_problem);
                    logMessage(message);
                }
                if (errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    String message =
                            "Something happened internally; for instance, an invalid response was received from the ad server";
                    logError(message);
                } else if (errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                    String message = "The ad request was invalid; for instance, the ad unit ID was incorrect.";
                    logError(message);
                } else if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    String message = "The ad request was unsuccessful due to network connectivity.";
                    logError(message);
                } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    String message = "The ad request was successful, but no ad was returned due to lack of ad inventory";
                    logError(message);
                    // Only a no-fill sets noInventory; each new load resets it.
                    noInventory = true;
                }
                // adReady is cleared on every failure, whatever the error code.
                adReady = false;
                if (delegate != null) {
                    delegate.onRewardedAdFailedToLoad(errorCode);
                }
            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
    }

    public final void showAd(AdCallback callback, boolean loadingOnOpen) {
        Activity activity = callback.getActivity();
        RewardCallback adCallback = new RewardCallback(this, loadingOnOpen, callback);
        // Uses the held rewardedAd without a null check, so it must be called after loadAd has
        // created one.
        rewardedAd.show(activity, new ForwardingRewardCallback(this, adCallback));
    }

    public final void reportAdUnavailable(AdCallback callback) {
        // Checked in order: non-debuggable builds show the network-problem string, skipAds grants
        // the reward, and otherwise the message depends on whether the last failed load was a no
        // fill.
        if (!Erudire.getInstance().isDebuggable()) {
            String errorText = Erudire.getInstance().getResources().getString(R.string.network_problem);
            callback.showError(errorText);
        } else if (skipAds) {
            callback.onRewardEarned();
        } else {
            String errorText;
            if (noInventory) {
                errorText = "No ads available at the moment";
            } else {
                errorText = "Something went wrong please try again later";
            }
            callback.showError(errorText);
        }
    }

    public void logError(String message) {
        if (message != null) AppLog.log();
    }

    public final void logMessage(String message) {
    }

    public interface AdCallback {
        void showError(String message);

        void onRewardEarned();

        void setLoading(boolean loading);

        Activity getActivity();
    }
}
