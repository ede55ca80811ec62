/*
 * Exercises the settings screens and what they save. The first test shows
 * PushNotificationSettingsFragment inside FragmentActivity, which here is this package's activity
 * rather than androidx's, named through the "type" extra. It flips the preview switch and reads
 * the UserSetting document back. The other two sign in, store the Users and UserSetting documents,
 * open MainActivity, open the start panel over the Paths tab and tap Settings. They then work with
 * the SettingsFragment that the Paths tab's pager now shows. Each test is skipped on hosts without
 * ObjectBox's native library.
 */
package com.evrovan.erudirereader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.idle;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.InfoDialog;
import unnamed.PathsFragment;
import unnamed.PushNotificationSettingsFragment;
import unnamed.ReadSettingsFragment;
import unnamed.SettingsFragment;

/** Turning post notifications off on the notification settings page saves the setting; the settings page opens from the start panel. */
@RunWith(AppRunner.class)
public class SettingsJobsTest {

    @Test
    public void postNotificationsSwitchedOffIsSaved() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A default UserSettingModel is stored under the uid, and the page reads it when it opens;
        // with it the preview switch starts checked, as asserted below.
        FirebaseFirestore.getInstance().collection("UserSetting").document(uid).set(new UserSettingModel());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("type", PushNotificationSettingsFragment.class.getName());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        idle();
        PushNotificationSettingsFragment page = (PushNotificationSettingsFragment) activity.getCurrentFragment();
        assertTrue(page.binding.previewSwitch.isChecked());
        // tap checks that the switch is shown, sized, on screen and enabled before clicking it, so
        // this one click turns it off.
        TestApp.tap(page.binding.previewSwitch);
        idle();

        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("UserSetting").document(uid).get();
        idle();
        // A dotted path reads the nested Post entry of the notificationSetting map; comparing with
        // Boolean.FALSE also fails when the field is absent, since get would then return null.
        assertEquals(Boolean.FALSE, read.getResult().get("notificationSetting.Post"));
        // The same setting, read through the model's own check with the activity as context, must
        // agree with the stored document.
        assertFalse(UserSettingModel.isNotificationPostEnable(activity));
    }

    /** The start panel's Settings, opened on the Paths tab, opens the settings page in that tab; its reading settings open. */
    @Test
    public void settingsOpenFromTheStartPanelOnThePathsTab() throws Exception {
        StoreAssume.nativeStore();
        // Set before MainActivity is built, so any work it enqueues runs at once on the test
        // thread.
        TestApp.startWorkManager();
        UserModel me = TestApp.signIn("ada@example.com", "ada");
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        // Both documents sit under the signed-in uid, ready for MainActivity and the settings page
        // to read.
        FirebaseFirestore.getInstance().collection("UserSetting").document(me.getUid()).set(new UserSettingModel());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PathsFragment paths = TestApp.openStartPanelOnPaths(main);
        // Without the scroll the item lies outside the panel's visible area, and tap's
        // reachability checks would fail the test.
        TestApp.tap(TestApp.scrolledTo(main.getStartPanel().binding.settingsItem));  // near the panel's end
        // Twenty rounds that each move the looper clock 100 ms give 2 s of main-looper time,
        // enough for delayed page switches to run.
        TestApp.idleClock(20, 50);

        // The settings page opens inside the Paths tab's own pager, not as a new activity, so it
        // is that pager's current fragment.
        SettingsFragment settings = (SettingsFragment) paths.getPagerUtils().getCurrentFragment();
        TestApp.tap(settings.binding.readSettingsButton);
        idle();
        // The reading settings are added to the settings page's child fragment manager, tagged
        // with their simple class name, and shown as a dialog.
        ReadSettingsFragment reading = (ReadSettingsFragment) settings.getChildFragmentManager().findFragmentByTag(ReadSettingsFragment.class.getSimpleName());
        assertTrue(reading.getDialog().isShowing());
        controller.pause().stop().destroy();
    }

    /** A reader with no birth date turns adult content on, goes on to the date prompt and cancels it: the switch goes back off, and no prompt opens again. */
    @Test
    @Config(qualifiers = "h800dp") // tall enough that the date prompt's buttons are in its window
    public void adultContentStaysOffWhenTheDatePromptIsCancelled() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        UserModel me = TestApp.signIn("ada@example.com", "ada");
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        FirebaseFirestore.getInstance().collection("UserSetting").document(me.getUid()).set(new UserSettingModel());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        PathsFragment paths = TestApp.openStartPanelOnPaths(main);
        TestApp.tap(TestApp.scrolledTo(main.getStartPanel().binding.settingsItem));
        TestApp.idleClock(20, 50);
        SettingsFragment settings = (SettingsFragment) paths.getPagerUtils().getCurrentFragment();

        TestApp.tap(TestApp.scrolledTo(settings.binding.adultContentSwitch));
        idle();
        // The prompt is taken as the first child fragment; the cast fails if any other child
        // fragment comes before it.
        InfoDialog prompt = (InfoDialog) settings.getChildFragmentManager().getFragments().get(0);
        TestApp.tap(TestApp.find(prompt.getDialog().getWindow().getDecorView(), "Continue"));
        idle();
        // The shadow keeps the latest dialog shown, which here is the date picker that the
        // prompt's Continue opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        TestApp.tap(picker.getButton(DialogInterface.BUTTON_NEGATIVE));
        idle();

        assertFalse(settings.binding.adultContentSwitch.isChecked());
        // An empty child fragment list shows the prompt was dismissed and no new prompt was added
        // after the cancel.
        assertTrue(settings.getChildFragmentManager().getFragments().isEmpty());
        controller.pause().stop().destroy();
    }
}
