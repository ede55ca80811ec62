/* Stand-in for Play services' LocationSettingsStatusCodes (play-services-location answers only
 * where Google Play services runs): the codes SettingsApi answers with. */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    /** Location settings are off and can't be turned on from here. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
