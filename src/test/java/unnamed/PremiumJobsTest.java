/*
 * Two Robolectric tests of the premium state that PremiumChecker reports. The first stores an
 * active subscription document for the signed-in user and checks that the checker still reports
 * not premium. It then delivers a messaging intent with dataType "SubscriptionSync" to
 * ErudireMessagingJob and polls until the checker turns premium. The second stores a user profile,
 * taps through the start panel and the PremiumLauncher sheet to a PaymentActivity intent, builds
 * that activity, and waits for a "Whoops!" dialog while premium stays false.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.activities.PaymentActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.services.ErudireMessagingJob;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Premium from the start panel; a plan opens the payment, which the unpaid service refuses. */
@RunWith(AppRunner.class)
public class PremiumJobsTest {

    // the server's subscription-sync push makes the app read the subscription it stored
    // (here the test stores it, as the server does after a paid plan) and keep the premium state
    @Test
    public void subscriptionSyncPushStoresThePremiumState() throws Exception {
        StoreAssume.nativeStore();
        Application app = TestApp.startWorkManagerOnThread();
        TestApp.signIn("premium@example.com", "reader");
        // Drains the main looper after signing in, so the sign-in has run before getUid is read
        // for the document path below.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Object> subscription = new HashMap<>();
        subscription.put("status", "active");
        subscription.put("planType", 2);
        // Expiration is the current Unix time in seconds plus 30 days: 30 * 86400 = 2,592,000
        // seconds ahead.
        subscription.put("expiration", DateUtils.unixSeconds() + 30 * 86400);
        // The path joins the collection and the signed-in uid, so the document belongs to this
        // user; the write is not awaited.
        FirebaseFirestore.getInstance().document("Subscriptions/" + FirebaseAuth.getInstance().getUid()).set(subscription);
        // Writing the document alone must not make the checker report premium; only the push below
        // may.
        assertFalse(PremiumChecker.getInstance(app).isPremium());

        // startCommand(0, 1) passes flags 0 and start id 1 after create(), handing the
        // ACTION_RECEIVE intent to the service as an incoming message.
        Robolectric.buildService(ErudireMessagingJob.class, new Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("dataType", "SubscriptionSync")).create().startCommand(0, 1);
        // Polls at most 100 rounds and stops as soon as the checker reports premium.
        for (int i = 0; i < 100 && !PremiumChecker.getInstance(app).isPremium(); i++) TestApp.idle(1, 50);
        assertTrue(PremiumChecker.getInstance(app).isPremium());
    }

    @Test
    public void planPaymentIsRefusedAndNotPremium() throws Exception {
        StoreAssume.nativeStore();
        Application app = TestApp.startWorkManagerOnThread();
        // The account is created directly rather than through TestApp.signIn; the idle below lets
        // the creation finish before getUid is read.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("premium@example.com", "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        UserModel me = new UserModel();
        me.setUid(FirebaseAuth.getInstance().getUid());
        me.setEmail("premium@example.com");
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        // The profile goes both to the Users collection under the uid and to the container's user
        // cache.
        AppContainer.getInstance().getUserCacheManger().addCache(me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.openStartPanelOnPaths(main);
        TestApp.tap(main.getStartPanel().binding.premiumItem);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by the fragment tag "PremiumLauncher"; if it was not added, the next
        // line fails with a NullPointerException.
        PremiumLauncher sheet = (PremiumLauncher) main.getSupportFragmentManager().findFragmentByTag("PremiumLauncher");
        TestApp.tap(sheet.binding.monthlyButton);
        // Robolectric records the started intent instead of launching it; the test builds the
        // activity from it below, so it gets the extras the sheet set.
        Intent payment = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());

        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        String shown = "";
        // Each round sleeps 50 ms of real time, so work on other threads can progress, then idles
        // the main looper and gathers the dialog texts: at most 100 rounds, about 5 seconds.
        for (int i = 0; i < 100 && !shown.contains("Whoops!"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = TestApp.dialogTexts(activity);
        }
        // The gathered text is the failure message, so a failure shows what the dialogs said
        // instead.
        assertTrue(shown, shown.contains("Whoops!"));
        assertFalse(PremiumChecker.getInstance(app).isPremium());
    }
}
