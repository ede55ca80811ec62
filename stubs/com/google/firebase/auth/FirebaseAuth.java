/* Stand-in for Firebase Auth's FirebaseAuth (firebase-auth is not served): a sign-in service
 * kept in this process: email and password accounts, anonymous accounts, the signed-in user,
 * profile changes, sign-out and auth state listeners. Google and Facebook sign-in are not
 * available here. */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import unnamed.AppHandle;
import unnamed.AuthTokenData;
import unnamed.AuthUserImpl;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseApp instanceApp;
    private static FirebaseAuth instance;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Account {
        final String uid;
        String email;
        String password;
        String displayName;
        String photoUrl;

        Account(String uid) {
            this.uid = uid;
        }
    }

    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, AuthTokenData> tokensByUid = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private Handler mainHandler;
    private AuthUserImpl currentUser;

    public static FirebaseAuth getInstance() {
        return getInstance(AppHandle.getDefaultInstance());
    }

    /**
     * Only one instance is kept here: asking for another app replaces it, so going back to an
     * earlier app gives a new, empty instance with no accounts and no signed-in user, whereas the
     * real FirebaseAuth keeps one instance for each FirebaseApp.
     */
    public static FirebaseAuth getInstance(FirebaseApp app) {
        // one per app: a new app (a new process start) gets a new one; the app is compared by identity
        synchronized (FirebaseAuth.class) {
            if (instance == null || instanceApp != app) {
                instance = new FirebaseAuth();
                instanceApp = app;
            }
            return instance;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /** The listener hears the current state at once, then each sign-in and sign-out (main thread). */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        synchronized (this) {
            try {
                Account account = newEmailAccount(newUid(), email, password);
                return signedIn(account, false);
            } catch (FirebaseAuthException e) {
                return Tasks.forException(e);
            }
        }
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Preconditions.checkNotEmpty(email);
        Preconditions.checkNotEmpty(password);
        synchronized (this) {
            if (!EMAIL.matcher(email.trim()).matches()) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            Account account = accountsByEmail.get(email.trim().toLowerCase(Locale.ROOT));
            if (account == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (!account.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            return signedIn(account, false);
        }
    }

    /** Signs in a new anonymous account, or answers with the anonymous user already signed in. */
    public Task<AuthResult> signInAnonymously() {
        synchronized (this) {
            if (currentUser != null && currentUser.isAnonymous()) return Tasks.forResult(result(currentUser));
            Account account = new Account(newUid());
            accountsByUid.put(account.uid, account);
            return signedIn(account, true);
        }
    }

    /** Google and Facebook sign-in are not available here. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return Tasks.forException(notAvailable(credential));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        Preconditions.checkNotEmpty(email);
        synchronized (this) {
            if (accountsByEmail.get(email.trim().toLowerCase(Locale.ROOT)) == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
        }
        // No email is ever sent in this stub: a known address still fails, with
        // ERROR_EMAIL_NOT_SENT, while the real service sends the reset email and succeeds.
        return Tasks.forException(new FirebaseAuthEmailException("ERROR_EMAIL_NOT_SENT", "Emails can't be sent here."));
    }

    /** The signed-in user's access token; a forced refresh, or a first call, issues a new one. */
    public synchronized Task<AuthTokenData> getAccessToken(boolean forceRefresh) {
        if (currentUser == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER",
                    "Please sign in before trying to get a token."));
        }
        String uid = currentUser.getUid();
        AuthTokenData token = tokensByUid.get(uid);
        // In this stub a token never expires and is reused for the same uid until forceRefresh is
        // set, and its claims hold only user_id and iat; the real getAccessToken also refreshes an
        // expired token and returns a signed ID token.
        if (forceRefresh || token == null) {
            Map<String, Object> claims = new HashMap<>();
            claims.put("user_id", uid);
            claims.put("iat", System.currentTimeMillis() / 1000);
            token = new AuthTokenData(newUid() + newUid(), claims);
            tokensByUid.put(uid, token);
        }
        return Tasks.forResult(token);
    }

    public void signOut() {
        synchronized (this) {
            if (currentUser == null) return;
            currentUser = null;
        }
        notifyListeners();
    }

    synchronized Task<Void> updateProfile(FirebaseUser user, UserProfileChangeRequest request) {
        Preconditions.checkNotNull(request);
        Account account = accountsByUid.get(user.getUid());
        if (account == null) return Tasks.forException(userGone());
        AuthUserImpl impl = (AuthUserImpl) user;
        if (request.displayNameSet) {
            account.displayName = request.displayName;
            impl.userInfo.displayName = request.displayName;
        }
        if (request.photoSet) {
            account.photoUrl = request.photoUrl;
            impl.userInfo.photoUrl = request.photoUrl;
        }
        return Tasks.forResult(null);
    }

    synchronized Task<Void> updateEmail(FirebaseUser user, String email) {
        Account account = accountsByUid.get(user.getUid());
        if (account == null) return Tasks.forException(userGone());
        String trimmed = email == null ? "" : email.trim();
        if (!EMAIL.matcher(trimmed).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        String key = trimmed.toLowerCase(Locale.ROOT);
        Account holder = accountsByEmail.get(key);
        if (holder != null && holder != account) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
        }
        if (account.email != null) accountsByEmail.remove(account.email.toLowerCase(Locale.ROOT));
        account.email = trimmed;
        accountsByEmail.put(key, account);
        ((AuthUserImpl) user).userInfo.email = trimmed;
        return Tasks.forResult(null);
    }

    private Account newEmailAccount(String uid, String email, String password) throws FirebaseAuthException {
        String trimmed = email.trim();
        if (!EMAIL.matcher(trimmed).matches()) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        if (password.length() < 6) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
        }
        String key = trimmed.toLowerCase(Locale.ROOT);
        if (accountsByEmail.containsKey(key)) {
            throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
        }
        Account account = new Account(uid);
        account.email = trimmed;
        account.password = password;
        accountsByUid.put(uid, account);
        accountsByEmail.put(key, account);
        return account;
    }

    private Task<AuthResult> signedIn(Account account, boolean anonymous) {
        AuthUserImpl user = new AuthUserImpl(account.uid, account.email, account.displayName, account.photoUrl, anonymous);
        ((FirebaseUser) user).auth = this;
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(result(user));
    }

    private static AuthResult result(final FirebaseUser user) {
        return () -> user;
    }

    private static FirebaseAuthException notAvailable(AuthCredential credential) {
        return new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED",
                "Sign-in with " + credential.provider + " is not available here.");
    }

    private static FirebaseAuthInvalidUserException userGone() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private static String newUid() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 28; i++) builder.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return builder.toString();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            post(() -> {
                if (listeners.contains(listener)) listener.onAuthStateChanged(this);
            });
        }
    }

    private synchronized void post(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }
}
