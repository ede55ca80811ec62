/* Stand-in for Play services' SettingsApi (play-services-location answers only where Google Play
 * services runs): checks the device's location settings through the platform's LocationManager. */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    SettingsApi() {
    }

    /**
     * SUCCESS when a location provider (GPS or network) is enabled; RESOLUTION_REQUIRED, resolved
     * in the system's location settings, when the device has one but none is on;
     * SETTINGS_CHANGE_UNAVAILABLE when it has none.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request) {
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean present = false;
        boolean enabled = false;
        for (String provider : manager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;
            present = true;
            enabled |= manager.isProviderEnabled(provider);
        }
        Status status;
        if (enabled) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else if (present) {
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings);
        } else {
            status = new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE, "No location provider");
        }
        return PendingResults.immediatePendingResult(new LocationSettingsResult(status), client);
    }
}
