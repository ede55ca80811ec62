// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads, not served): told when
// an ad fails to load, which with this stand-in is every time.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
