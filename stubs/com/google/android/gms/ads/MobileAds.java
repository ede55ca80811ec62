// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, not served). An ad
// service is not rebuilt: initializing does nothing, and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
