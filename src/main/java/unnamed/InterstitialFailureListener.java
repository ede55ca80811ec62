/*
 * Callback for a mediation interstitial adapter that failed to receive an ad, with an error code.
 */
package unnamed;

import com.google.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface InterstitialFailureListener {
    void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> mediationInterstitialAdapter, AdErrorCode errorCode);
}
