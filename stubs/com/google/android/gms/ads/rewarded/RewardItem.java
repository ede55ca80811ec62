// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (play-services-ads, not served): the
// reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    String getType();

    int getAmount();
}
