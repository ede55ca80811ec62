/*
 * Each test starts EcoinPaymentActivity through Robolectric with the same two extras, a double
 * amount of 500.0 and the pack uid "pack1". The first test stores a user holding 5 ecoins, lets
 * the screen run its payment attempt, reads the open dialogs' texts and then reads the user back
 * from Firestore. The other two fetch the browser's WebViewClient from the WebView's shadow and
 * call its String overload of shouldOverrideUrlLoading directly, checking what it returns and what
 * the activity does.
 */
package com.evrovan.erudirereader.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;


import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Buying ecoins; the payment service refuses here, so the reader gets the retry dialog and no ecoins. */
@RunWith(AppRunner.class)
public class EcoinPaymentJobsTest {

    @Test
    public void refusedPaymentShowsRetryAndGrantsNothing() throws Exception {
        // Must come first, so that on an Arm host the test is skipped before any account or
        // document is made.
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("buyer@example.com", "secret12");
        // The uid is read right after the create call, so the new account has to be the signed-in
        // one by the time that call returns.
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel me = new UserModel();
        me.setUid(uid);
        // Five ecoins is the baseline checked at the end: any grant from the refused payment would
        // change it.
        me.setEcoins(5);
        store.collection("Users").document(uid).set(me);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcoinPaymentActivity.class)
                .putExtra("amount", 500.0).putExtra("ecoinUid", "pack1");
        // setup() takes the activity through create, start and resume; the refusal shows as a
        // dialog only once the main looper has run.
        EcoinPaymentActivity activity = Robolectric.buildActivity(EcoinPaymentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The collected texts are also each assertion's message, so a failure prints what the
        // dialogs actually showed.
        String shown = TestApp.dialogTexts(activity);
        assertTrue(shown, shown.contains("Whoops!"));
        assertTrue(shown.contains("Retry"));
        Task<DocumentSnapshot> account = store.collection("Users").document(uid).get();
        // The Task from get() completes on the main looper, so it is idled before getResult, which
        // throws on a Task that has not finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5L, account.getResult().toObject(UserModel.class).getEcoins());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void olderPlatformsLegacyCallbackLetsThePaymentPageNavigate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcoinPaymentActivity.class)
                .putExtra("amount", 500.0).putExtra("ecoinUid", "pack1");
        EcoinPaymentActivity activity = Robolectric.buildActivity(EcoinPaymentActivity.class, intent).setup().get();
        WebView browser = activity.findViewById(R.id.browser);

        // false tells the WebView to load the URL itself, so a link inside the checkout page keeps
        // navigating there.
        assertFalse(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://checkout.example/pay/next"));
    }

    /** The gateway sends the reader back without a reference (she cancelled): the payment screen closes. */
    @Test
    @SuppressWarnings("deprecation")
    public void returnWithoutReferenceClosesThePaymentScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EcoinPaymentActivity.class)
                .putExtra("amount", 500.0).putExtra("ecoinUid", "pack1");
        EcoinPaymentActivity activity = Robolectric.buildActivity(EcoinPaymentActivity.class, intent).setup().get();
        WebView browser = activity.findViewById(R.id.browser);

        // true means the client took the URL over; this return URL carries a status but no
        // reference, and handling it calls finish() on the activity.
        assertTrue(shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "https://storefront.example/return?status=cancelled"));
        assertTrue(activity.isFinishing());
    }
}
