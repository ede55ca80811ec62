package com.evrovan.erudirereader.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.readingpath.ChooseReadPathActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 4: the session guard of every screen (BaseActivity, UserStatusViewModel). */
@RunWith(AppRunner.class)
public class BaseJobsTest {

    /** WorkManager as StartApp starts it (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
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

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // not sent to sign-in: a new reader is only asked to choose her read paths
        assertEquals(ChooseReadPathActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.getVisibility());
        assertEquals(3, activity.getPagerAdapter().getCount());
    }
}
