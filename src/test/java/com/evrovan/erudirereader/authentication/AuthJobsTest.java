package com.evrovan.erudirereader.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import unnamed.AuthViewModel;

/**
 * Job 2: sign-up with an email and sign-in as a guest on the sign-in screen, up to the login work
 * that sets the signed-in user up (its run needs a connected network, which WorkManager does not
 * see under Robolectric here).
 */
@RunWith(AppRunner.class)
public class AuthJobsTest {

    /** WorkManager as StartApp starts it (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @Test
    public void emailSignUpCreatesTheAccountAndStartsTheLogin() throws Exception {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.email_sign_in).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.username)).setText("ada");
        ((EditText) activity.findViewById(R.id.email)).setText("ada@mail.example");
        ((EditText) activity.findViewById(R.id.password)).setText("secret77");
        activity.findViewById(R.id.sign_up).performClick();
        idle();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("ada@mail.example", user.getEmail());
        assertEquals("ada", user.getDisplayName());
        List<WorkInfo> login = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(AuthViewModel.LOGIN_WORK).get();
        assertEquals(1, login.size());
        assertEquals(View.VISIBLE, activity.binding.frameLayout.getVisibility());
    }

    @Test
    public void guestSignInSignsInAnonymouslyAndStartsTheLogin() throws Exception {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.getStarted).performClick();
        idle();

        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(AuthViewModel.LOGIN_WORK).get().size());
    }

    /** Runs the main looper, with the clock moving: the pager switches pages after a 400 ms delay. */
    private static void idle() throws InterruptedException {
        TestApp.idleClock(10, 30);
    }
}
