/*
 * Checks the refill cap and that the count from UserEnergy and the energy field of the signed-in
 * user's UserSetting document agree. The document is seeded with zero, and the looper drained,
 * before any refill so the starting value is known.
 */
package com.evrovan.erudirereader.users.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;

/**
 * The reading energy rules: a refill never passes 15 points, and a read takes one; the device's count
 * and the user's settings document (an atomic increment) move together.
 */
@RunWith(AppRunner.class)
public class ReadingEnergyJobsTest {

    @Test
    public void refillStopsAtFifteenAndTheSettingsDocumentFollows() {
        StoreAssume.nativeStore();
        String uid = TestApp.signIn("reader@example.com", null).getUid();
        FirebaseFirestore.getInstance().collection("UserSetting").document(uid).set(Collections.singletonMap("energy", 0));
        shadowOf(Looper.getMainLooper()).idle();

        // From zero, 13 gives 13; adding 5 would reach 18, which is capped, so 15 is expected.
        UserEnergy.refillEnergy(13);
        UserEnergy.refillEnergy(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, UserEnergy.getEnergy());

        // A refill of minus one takes one point: 15 - 1 = 14.
        UserEnergy.refillEnergy(-1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, UserEnergy.getEnergy());
        Task<DocumentSnapshot> settings = FirebaseFirestore.getInstance().collection("UserSetting").document(uid).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Firestore hands numbers back as Long, hence the comparison with 14L.
        assertEquals(14L, (long) settings.getResult().getLong("energy"));
    }
}
