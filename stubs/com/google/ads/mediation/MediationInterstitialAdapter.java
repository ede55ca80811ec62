// Stand-in for com.google.ads.mediation.MediationInterstitialAdapter (play-services-ads, not
// served): the type of a mediation interstitial adapter. No adapter exists here.
package com.google.ads.mediation;

public interface MediationInterstitialAdapter<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
}
