/* Stand-in for Play services' LocationCallback (play-services-location answers only where Google
 * Play services runs): receives FusedLocationProviderClient's fixes. */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
