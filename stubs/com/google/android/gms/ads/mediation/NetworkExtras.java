// Stand-in for com.google.android.gms.ads.mediation.NetworkExtras (play-services-ads, not
// served): the marker type of an ad network's extra request parameters.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
