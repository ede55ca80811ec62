package com.evrovan.erudirereader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.idle;

import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushNotificationSettingsFragment;

/** Job 59: turning post notifications off on the notification settings page saves the setting. */
@RunWith(AppRunner.class)
public class SettingsJobsTest {

    @Test
    public void postNotificationsSwitchedOffIsSaved() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("UserSetting").document(uid).set(new UserSettingModel());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("type", PushNotificationSettingsFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        idle();
        PushNotificationSettingsFragment page = (PushNotificationSettingsFragment) activity.getCurrentFragment();
        assertTrue(page.binding.previewSwitch.isChecked());
        page.binding.previewSwitch.performClick();
        idle();

        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("UserSetting").document(uid).get();
        idle();
        assertEquals(Boolean.FALSE, read.getResult().get("notificationSetting.Post"));
        assertFalse(UserSettingModel.isNotificationPostEnable(activity));
    }
}
