package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The session of the app's user: whether someone is signed in, and signing out. The static
 * isSubscribed tells whether the user has premium (PremiumChecker).
 */
public class SubscriptionChecker {
    public final Context context;

    public SubscriptionChecker(Context context) {
        this.context = context;
    }

    public static SubscriptionChecker getInstance(Context context) {
        return new SubscriptionChecker(context);
    }

    public static SubscriptionChecker forActivity(Context context) {
        return new SubscriptionChecker(context);
    }

    public static SubscriptionChecker get(Context context) {
        return new SubscriptionChecker(context);
    }

    /** True when the user has premium. */
    public static boolean isSubscribed(Context context) {
        return PremiumChecker.getInstance(context).isPremium();
    }

    public static boolean check(Context context) {
        return isSubscribed(context);
    }

    /** Someone (an account or an anonymous guest) is signed in. */
    public boolean isSignedIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null;
    }

    public boolean isSubscribed() {
        return isSignedIn();
    }

    /** Signs out; the screens' auth listeners then send the user to sign-in. */
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /** Signs out and clears what the app kept for this user. */
    public void reset() {
        signOut();
        AppContainer.destroyInstance();
    }

    /** Signs out and opens the sign-in screen again. */
    public void restartAuthentication() {
        signOut();
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
