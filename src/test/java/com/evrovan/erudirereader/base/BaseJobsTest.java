package com.evrovan.erudirereader.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import com.evrovan.erudirereader.readingpath.ChooseReadPathActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The session guard of every screen (BaseActivity, UserStatusViewModel). */
@RunWith(AppRunner.class)
public class BaseJobsTest {
    private ActivityController<MainActivity> page;

    /** WorkManager with its work on the calling thread (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @After
    public void closePage() {
        if (page != null) page.pause().stop().destroy();
    }

    @Test
    public void signedOutUserIsSentToSignIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInUserSeesTheMainScreen() {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        shadowOf(Looper.getMainLooper()).idle();

        page = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = page.get();
        shadowOf(Looper.getMainLooper()).idle();

        // not sent to sign-in: a new reader is only asked to choose her read paths
        assertEquals(ChooseReadPathActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.getVisibility());
        assertEquals(3, activity.getPagerAdapter().getCount());
    }

    /** A banned user's document: the main screen shows the ban, and its Close signs her out to the sign-in screen. */
    @Test
    public void bannedUserIsShownTheBanAndSignedOut() throws Exception {
        MainActivity activity = openWithUserField("ban");

        TextView close = TestApp.findInDialogs(activity, "Close");
        assertNotNull(TestApp.findInDialogs(activity, "Banned"));
        TestApp.tap(close);
        TestApp.idle(5, 30);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** An account marked for deletion is signed out and sent to sign-in; the main screen then closes. */
    @Test
    public void deletedAccountIsSignedOutAndSentToSignIn() throws Exception {
        MainActivity activity = openWithUserField("mark4Deletion");

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Signs a user in whose Users document has {@code flag} set, and opens the main screen. */
    private MainActivity openWithUserField(String flag) throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("eve@mail.example", "eve");
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> user = new HashMap<>();
        user.put("uid", FirebaseAuth.getInstance().getUid());
        user.put("username", "eve");
        user.put(flag, true);
        FirebaseFirestore.getInstance().collection("Users").document(FirebaseAuth.getInstance().getUid()).set(user);
        page = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle(10, 30);
        return page.get();
    }
}
