/*
 * Drives the main screen through a first location fix under Robolectric. The test stores a bare
 * profile for a signed-in user, grants fine location and enables GPS, sets up the activity, then
 * delivers one simulated fix. The shadowed geocoder turns that fix into a Nigerian address. The
 * test then reads back the coordinates from the user's document and the currency from the
 * preference store. The main looper is idled after each stage so queued callbacks and store tasks
 * finish before the next stage relies on them.
 */
package com.evrovan.erudirereader.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import unnamed.PreferenceStore;

/** A signed-in user with no currency yet gets the device's location saved and NGN for Nigeria. */
@RunWith(AppRunner.class)
@Config(shadows = LocationJobsTest.NigeriaGeocoder.class)
public class LocationJobsTest {

    /** The platform geocoder, placing every fix in Nigeria (Robolectric's keeps its addresses per instance). */
    @Implements(Geocoder.class)
    public static class NigeriaGeocoder {
        /**
         * Ignores the coordinates and the limit and returns one address with country code NG for
         * any fix; the class-level Config puts this shadow in place for the whole test class.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Locale.US only sets the address's locale; the NG country code set next is what the
            // NGN assertion depends on.
            Address address = new Address(Locale.US);
            address.setCountryCode("NG");
            return Collections.singletonList(address);
        }
    }

    /** WorkManager with its work on the calling thread (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @Test
    public void locationFixSavesLocationAndCurrency() {
        StoreAssume.nativeStore();
        Application app = RuntimeEnvironment.getApplication();
        String uid = TestApp.signIn("reader@example.com", "reader").getUid();
        UserModel me = new UserModel();
        me.setUid(uid);
        // The stored profile holds only the uid, so the user has no currency before the activity
        // starts and the location step has a document to write into.
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(me);
        // Permission and an enabled GPS provider are both set before the activity is built, so its
        // location request can succeed during setup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // 6.45 and 3.39 are the exact values the assertions below read back, within a tolerance of
        // 1e-9.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(6.45);
        fix.setLongitude(3.39);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        Task<DocumentSnapshot> user = FirebaseFirestore.getInstance().collection("Users").document(uid).get();
        // Task.getResult throws on an unfinished task, so the looper is idled before the result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6.45, user.getResult().getDouble("location.latitude"), 1e-9);
        assertEquals(3.39, user.getResult().getDouble("location.longitude"), 1e-9);
        // The currency is read from the device's preferences, not from the user document.
        assertEquals("NGN", PreferenceStore.getInstance(app).preferences.getString("defaultCurrency", null));
    }
}
