/*
 * Each test builds AuthenticationActivity, fills its forms by setting EditText text and presses
 * its buttons through TestApp's checked taps. It then checks FirebaseAuth's current user, messages
 * found in the coordinator layout or in open dialogs, started intents and the work enqueued under
 * AuthViewModel.LOGIN_WORK. The page field keeps the controller that the helpers or the tests
 * build, and closePage tears that activity down after every test. WorkManager runs its work on the
 * test thread unless a test swaps in the threaded one.
 */
package com.evrovan.erudirereader.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.work.WorkManager;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import unnamed.AuthViewModel;
import unnamed.SignUpFragment;

/**
 * Sign-up with an email and sign-in as a guest on the sign-in screen, up to the login work
 * that sets the signed-in user up (its run needs a connected network).
 */
@RunWith(AppRunner.class)
public class AuthJobsTest {
    /**
     * Stays null when a test stops before building the screen, as when the native-store assumption
     * skips it; closePage checks for that.
     */
    private ActivityController<AuthenticationActivity> page;

    /** WorkManager with its work on the calling thread (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @After
    public void closePage() {
        // The lifecycle is unwound in order, pause then stop then destroy, so the activity ends as
        // it would on a device.
        if (page != null) page.pause().stop().destroy();
    }

    /** On a connected network, as a phone has, the login work runs and the app goes on to the main screen. */
    @Test
    public void emailSignUpCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        // Called after the @Before set-up, so this delegate replaces the one that runs work on the
        // test thread.
        TestApp.startWorkManagerOnThread();
        AuthenticationActivity activity = signUp("secret77");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("ada@mail.example", user.getEmail());
        assertEquals("ada", user.getDisplayName());
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it; the wait lasts at most 50 rounds of 20 ms.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) TestApp.idle(1, 20);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSignInSignsInAnonymouslyAndStartsTheLogin() throws Exception {
        page = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AuthenticationActivity activity = page.get();
        idle();
        TestApp.tap(activity.findViewById(R.id.getStarted));
        idle();

        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        // A single entry under the unique name shows that the guest sign-in enqueued the login
        // work once.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(AuthViewModel.LOGIN_WORK).get().size());
    }

    @Test
    public void emailSignInRefusesAWrongPasswordAndTakesTheRightOne() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bo@mail.example", "secret77");
        // Signing out after creating the account makes the sign-in form start with nobody signed
        // in.
        FirebaseAuth.getInstance().signOut();
        AuthenticationActivity activity = openSignIn();

        signIn(activity, "bo@mail.example", "wrong99");
        assertNotNull(TestApp.find(activity.binding.coordinatorLayout, "Incorrect email or password"));
        // The refused attempt leaves no current user behind, so the next sign-in starts from the
        // same state.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        signIn(activity, "bo@mail.example", "secret77");
        assertEquals("bo@mail.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // Still a single entry under the unique name after one refused and one accepted attempt.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(AuthViewModel.LOGIN_WORK).get().size());
    }

    @Test
    public void signInWithAnUnknownEmailOffersToCreateTheAccount() throws Exception {
        AuthenticationActivity activity = openSignIn();
        signIn(activity, "nobody@mail.example", "secret77");

        assertNotNull(TestApp.findInDialogs(activity, "Invalid Account!"));
        // The dialog's "Create account" button is found by its exact text and tapped like any
        // other view.
        TestApp.tap(TestApp.findInDialogs(activity, "Create account"));
        idle();
        assertEquals(SignUpFragment.class, activity.pagerUtils.getCurrentFragment().getClass());
    }

    @Test
    public void forgottenPasswordShowsTheResetFailure() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bo@mail.example", "secret77");
        FirebaseAuth.getInstance().signOut();
        AuthenticationActivity activity = openSignIn();
        View form = activity.pagerUtils.getCurrentFragment().requireView();
        ((EditText) form.findViewById(R.id.email)).setText("bo@mail.example");
        // Only the email is filled in; the forgotten-password link works from that field alone.
        TestApp.tap(form.findViewById(R.id.forgot_password));
        idle();

        // Reset emails cannot be sent in this test environment, so the screen shows the failure's
        // code and message verbatim.
        assertNotNull(TestApp.find(activity.binding.coordinatorLayout, "ERROR_EMAIL_NOT_SENT: Emails can't be sent here."));
    }

    /** Google sign-in is not available from the stand-in: the app's retry dialog shows and nobody is signed in. */
    @Test
    public void unavailableGoogleSignInShowsTheRetryDialog() throws Exception {
        AuthenticationActivity activity = openSignIn();
        TestApp.tap(activity.pagerUtils.getCurrentFragment().requireView().findViewById(R.id.google_sign));
        idle();

        assertNotNull(TestApp.findInDialogs(activity, "Whoops"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The frame layout is back to GONE once the Google attempt has failed.
        assertEquals(View.GONE, activity.binding.frameLayout.getVisibility());
    }

    @Test
    public void signUpRefusesAShortPassword() throws Exception {
        // A three-character password, below the six the form asks for, so no account is created.
        AuthenticationActivity activity = signUp("abc");

        assertNotNull(TestApp.find(activity.binding.coordinatorLayout, "The password needs at least 6 characters"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    /** A guest who taps "Sign up" in the sign-in prompt of a screen is signed out onto the sign-up form. */
    @Test
    public void guestChoosingEmailSignUpInThePromptGetsTheSignUpForm() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().signInAnonymously();
        // The cached profile gives the anonymous user a username, as a real sign-in would.
        TestApp.cacheUser("guest");
        idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Profile.requireLogin(main.get());
        idle();
        // The prompt's tag is "ReviewOptions" followed by the decimal value of the prompt's layout
        // id.
        DialogFragment prompt = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("ReviewOptions" + R.layout.authentication_required);
        TestApp.tap(prompt.getDialog().findViewById(R.id.sign_up));
        idle();
        // The intent is taken before MainActivity is destroyed; it is the one that reopens the
        // sign-in screen below.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Building the screen from the captured intent lets its extras choose the sign-up page as
        // the first page.
        page = Robolectric.buildActivity(AuthenticationActivity.class, next).setup();
        idle();
        assertEquals(SignUpFragment.class, page.get().pagerUtils.getCurrentFragment().getClass());
    }

    /** Opens the sign-in screen, taps its email sign-up and sends the form for ada with {@code password}. */
    private AuthenticationActivity signUp(String password) throws InterruptedException {
        page = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        idle();
        TestApp.tap(page.get().findViewById(R.id.email_sign_in));
        idle();
        // Without a drawn frame the pager's scroll to the form page would not end, and the current
        // fragment would still be the old page.
        TestApp.drawFrame(page.get().getWindow().getDecorView());
        View form = page.get().pagerUtils.getCurrentFragment().requireView();
        ((EditText) form.findViewById(R.id.username)).setText("ada");
        ((EditText) form.findViewById(R.id.email)).setText("ada@mail.example");
        ((EditText) form.findViewById(R.id.password)).setText(password);
        TestApp.tap(form.findViewById(R.id.sign_up));
        idle();
        return page.get();
    }

    /** Opens the sign-in screen on its first page and taps its link to the sign-in page. */
    private AuthenticationActivity openSignIn() throws InterruptedException {
        page = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        idle();
        TestApp.tap(page.get().findViewById(R.id.signIn));
        idle();
        TestApp.drawFrame(page.get().getWindow().getDecorView());
        return page.get();
    }

    private static void signIn(AuthenticationActivity activity, String email, String password) throws InterruptedException {
        View form = activity.pagerUtils.getCurrentFragment().requireView();
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        // The email and password are set straight into the fields, so only this tap goes through
        // the reachability checks.
        TestApp.tap(form.findViewById(R.id.login));
        idle();
    }

    /** Runs the main looper, with the clock moving: the pager switches pages after a 400 ms delay. */
    private static void idle() throws InterruptedException {
        // Ten rounds that each move the clock 100 ms give 1 s of looper time, well past the
        // pager's 400 ms delay, for about 300 ms of sleep.
        TestApp.idleClock(10, 30);
    }
}
