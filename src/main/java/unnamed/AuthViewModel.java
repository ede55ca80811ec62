/*
 * Drives the sign-in screens through LiveData events. init picks the first page, may resume a
 * sign-up method saved by a guest, and sets up an already signed-in user again. Each sign-in
 * method validates its input, then authenticate shows loading and calls startLogin on success.
 * startLogin schedules the LoginWorker and, on its first call, observes that work forever;
 * onLoginWork turns the finished work's "state" output into an authenticated, banned, authError or
 * networkError event. init must run before startLogin because it sets the context, and onCleared
 * removes the observer.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.List;

/**
 * Sign-up and sign-in: email and password, anonymous, Google and Facebook (through Firebase Auth).
 * A signed-in user is set up by the LoginWorker (user document, caches, token); its result
 * decides between the main screen, the ban dialog and the network-error dialog.
 */
public class AuthViewModel extends ViewModel {
    /**
     * This is the unique work name whose work infos startLogin observes.
     */
    public static final String LOGIN_WORK = "LoginWorker";

    private final MutableLiveData<Event<Boolean>> authenticated = new MutableLiveData<>();
    private final MutableLiveData<Event<Class<? extends BaseFragment>>> page = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> hideFrame = new MutableLiveData<>();
    private final MutableLiveData<Event<Intent>> intent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> unverified = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> addEmail = new MutableLiveData<>();
    private final MutableLiveData<Event<Exception>> authError = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> verifySent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> networkError = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> banned = new MutableLiveData<>();

    /**
     * init sets this to the application context. startLogin needs it for WorkManager, so it is
     * null until init has run.
     */
    public Context context;
    /**
     * Kept so that retryAuth can send an anonymous try back to the first page.
     */
    public Class<? extends BaseFragment> startPage;
    /**
     * Created on the first startLogin and reused afterwards. Later sign-ins only schedule new
     * work, so a single observer sees every run.
     */
    private LiveData<List<WorkInfo>> loginWork;
    private Observer<List<WorkInfo>> loginObserver;

    public LiveData<Event<Boolean>> authenticatedEvent() { return authenticated; }
    public LiveData<Event<Class<? extends BaseFragment>>> pageEvent() { return page; }
    public LiveData<Boolean> loadingEvent() { return loading; }
    public LiveData<Event<String>> errorMessageEvent() { return errorMessage; }
    public LiveData<Event<Boolean>> hideFrameEvent() { return hideFrame; }
    public LiveData<Event<Intent>> intentEvent() { return intent; }
    public LiveData<Event<Boolean>> unverifiedEvent() { return unverified; }
    public LiveData<Event<Boolean>> addEmailEvent() { return addEmail; }
    public LiveData<Event<Exception>> authErrorEvent() { return authError; }
    public LiveData<Event<Boolean>> verifySentEvent() { return verifySent; }
    public LiveData<Event<Boolean>> networkErrorEvent() { return networkError; }
    public LiveData<Event<Boolean>> bannedEvent() { return banned; }

    /** The terms line under the sign-in buttons, with links to the terms and the privacy policy. */
    public static CharSequence getTermsText(Context context) {
        // Each span covers only its link phrase: start is taken before the append and the span
        // ends at the new length. The prefix is 29 characters, so "Terms and Conditions" spans 29
        // to 49.
        SpannableStringBuilder text = new SpannableStringBuilder("By continuing you accept our ");
        int start = text.length();
        text.append("Terms and Conditions");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the " and " appended next from becoming part of the link.
        text.setSpan(new URLSpan("https://reader.example/terms-and-conditions?source=mobile_app"), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(" and ");
        start = text.length();
        text.append("Privacy Policy");
        text.setSpan(new URLSpan("https://reader.example/privacy-policy?source=mobile_app"), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Shows the activity's first page; a user who is already signed in is set up again. */
    public void init(AuthenticationActivity activity) {
        context = activity.getApplicationContext();
        startPage = activity.getStartPageClass(activity.getIntent());
        navigateTo(startPage, null);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Only a user who is signed in and not anonymous is set up again; a guest stays on the
        // first page.
        if (user != null && !user.isAnonymous()) startLogin(user.getDisplayName());
        // The way to sign up that a guest chose in the authentication-required prompt (0 email,
        // 1 Google, 2 Facebook), saved before the sign-in screen restarted, opens once.
        PreferenceStore preferences = PreferenceStore.getInstance(context);
        String methodKey = context.getString(R.string.anonymousSignUpMethodType);
        // The default of -1 matches no branch. Because the key is removed right after reading, a
        // saved method opens once even if init runs again.
        int method = preferences.getInt(methodKey, -1);
        preferences.remove(methodKey);
        if (method == 0) createAccount();
        else if (method == 1) signInWithGoogle(activity);
        else if (method == 2) signInWithFacebook(activity);
    }

    public void navigateTo(Class<? extends BaseFragment> pageClass, Object extra) {
        page.setValue(new Event<>(pageClass, extra));
    }

    public void createAccount() {
        navigateTo(SignUpFragment.class, null);
    }

    public void setError(String message) {
        loading.setValue(false);
        errorMessage.setValue(new Event<>(message));
    }

    public void signIn(String email, String password) {
        // validEmail has already posted the error message, so this only returns.
        if (!validEmail(email)) return;
        if (TextUtils.isEmpty(password)) {
            setError("Enter your password");
            return;
        }
        // The email is trimmed but the password is not, so spaces in a password count as
        // characters.
        authenticate(FirebaseAuth.getInstance().signInWithEmailAndPassword(email.trim(), password), null, false);
    }

    public void signUp(String username, String email, String password) {
        // null is handled before trim, and a username made only of spaces counts as empty.
        if (TextUtils.isEmpty(username == null ? null : username.trim())) {
            setError("Enter a username");
            return;
        }
        if (!validEmail(email)) return;
        // The length counts the untrimmed password: "12345" (5 characters) is refused, "123456"
        // passes.
        if (password == null || password.length() < 6) {
            setError("The password needs at least 6 characters");
            return;
        }
        String name = username.trim();
        // The profile update runs only after the account is created. continueWith passes on the
        // original result whether or not the update succeeded, and the typed name goes to
        // authenticate directly, so startLogin uses it rather than the user's display name.
        authenticate(FirebaseAuth.getInstance().createUserWithEmailAndPassword(email.trim(), password)
                .onSuccessTask(result -> result.getUser().updateProfile(new UserProfileChangeRequest.Builder()
                        .setDisplayName(name).build()).continueWith(task -> result)), name, false);
    }

    public void signInAnonymously() {
        // This is the only call that passes anonymous as true, so only failures of a guest sign-in
        // carry that flag.
        authenticate(FirebaseAuth.getInstance().signInAnonymously(), null, true);
    }

    public void signInWithGoogle(AuthenticationActivity activity) {
        signInWithCredential(GoogleAuthProvider.getCredential(null, null));
    }

    public void signInWithFacebook(AuthenticationActivity activity) {
        signInWithCredential(FacebookAuthProvider.getCredential(null));
    }

    public void signInWithCredential(AuthCredential credential) {
        authenticate(FirebaseAuth.getInstance().signInWithCredential(credential), null, false);
    }

    public void resetPassword(String email) {
        if (!validEmail(email)) return;
        // The success message uses the trimmed address; a failure shows the exception's message as
        // the error.
        FirebaseAuth.getInstance().sendPasswordResetEmail(email.trim())
                .addOnSuccessListener(unused -> errorMessage.setValue(new Event<>("A reset link was sent to " + email.trim())))
                .addOnFailureListener(e -> errorMessage.setValue(new Event<>(e.getMessage())));
    }

    /** Mail can't be sent from here; the user is asked to sign in again. */
    public void resendVerification() {
        errorMessage.setValue(new Event<>("The verification email could not be sent"));
    }

    /** After an error dialog: the overlay goes, and an anonymous try starts from the first page. */
    public void retryAuth(boolean anonymous) {
        // This clears loading and hides the overlay for every retry. Only an anonymous retry also
        // returns to startPage, and only if init has set it.
        loading.setValue(false);
        hideFrame.setValue(new Event<>(true));
        if (anonymous && startPage != null) navigateTo(startPage, null);
    }

    /** Results of sign-in screens started for a result; none is used here. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private boolean validEmail(String email) {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            setError("invalid email address");
            return false;
        }
        return true;
    }

    private void authenticate(Task<AuthResult> task, String username, boolean anonymous) {
        loading.setValue(true);
        // Without a typed username, the display name that the sign-in result carries is used.
        task.addOnSuccessListener(result -> startLogin(username != null ? username : result.getUser().getDisplayName()))
                .addOnFailureListener(e -> {
                    // A failure clears loading and posts the exception together with the anonymous
                    // flag, so the error handler can tell a guest try from others.
                    loading.setValue(false);
                    authError.setValue(new Event<>(e, anonymous));
                });
    }

    /** Sets up the signed-in user in the LoginWorker and follows its result. */
    public void startLogin(String username) {
        loading.setValue(true);
        // A null username is sent as an empty string.
        Data input = new Data.Builder().putString("username", username == null ? "" : username).build();
        WorkScheduler.scheduleLogin(input);
        // The observer is added only once, so repeated sign-ins don't add one observer each.
        // observeForever is not tied to a lifecycle, so onCleared has to remove it.
        if (loginWork == null) {
            loginWork = WorkManager.getInstance(context).getWorkInfosForUniqueWorkLiveData(LOGIN_WORK);
            loginObserver = this::onLoginWork;
            loginWork.observeForever(loginObserver);
        }
    }

    private void onLoginWork(List<WorkInfo> infos) {
        if (infos == null || infos.isEmpty()) return;
        // Only the last info in the list is used. While that work is still running the method
        // returns early, so loading stays shown.
        WorkInfo info = infos.get(infos.size() - 1);
        if (!info.getState().isFinished()) return;
        loading.setValue(false);
        // When the worker set no "state", the default is 2 for SUCCEEDED and 1 otherwise. For
        // example, a failed run without output gives 1 and a networkError event, while a run that
        // succeeded with state 3 is reported as banned.
        int state = info.getOutputData().getInt("state", info.getState() == WorkInfo.State.SUCCEEDED ? 2 : 1);
        if (info.getState() == WorkInfo.State.SUCCEEDED && state == 2) {
            authenticated.setValue(new Event<>(true));
        } else if (state == 3) {
            banned.setValue(new Event<>(true));
        } else if (state == 0) {
            authError.setValue(new Event<>(new IllegalStateException("User not authenticated"), false));
        } else {
            networkError.setValue(new Event<>(true));
        }
    }

    @Override
    protected void onCleared() {
        // loginWork is null if startLogin never ran, and then there is no observer to remove.
        if (loginWork != null) loginWork.removeObserver(loginObserver);
    }
}
