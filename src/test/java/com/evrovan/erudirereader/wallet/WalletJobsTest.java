/*
 * Tests three wallet behaviours for a signed-in user: the reading challenge text when nothing has
 * been read, filtering the transaction list with the earnings chip, and that collecting the
 * reading reward leaves the cached free-pass count unchanged. Each test first seeds its state (the
 * user document, the cache, a preference or EcoinsHistory entries), then builds WalletActivity and
 * lets time pass so its delayed setup runs. It then reads the WalletAllFragment's bound views or
 * the stored documents.
 */
package com.evrovan.erudirereader.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.model.user.local.UserEntity_;
import com.evrovan.erudirereader.model.user.remote.EcoinsHistory;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContainer;
import unnamed.PreferenceStore;
import unnamed.ReadingTimeTracker;
import unnamed.WalletAllFragment;

/** The wallet opens with the reading challenge counting down to its first reward, and its transactions filtered by the chip touched. */
@RunWith(AppRunner.class)
public class WalletJobsTest {

    @Test
    public void walletShowsReadingChallenge() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("wallet@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        UserModel me = new UserModel();
        me.setUid(uid);
        me.setEcoins(120);
        // Only the ecoins are set and no reading time is stored, so the challenge should show the
        // full 30 minutes still to go.
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(me);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WalletAllFragment wallet = null;
        // If no fragment is a WalletAllFragment, wallet stays null and the next line fails on it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WalletAllFragment) wallet = (WalletAllFragment) fragment;
        }
        String status = wallet.binding.readingChallengeLayout.statusText.getText().toString();
        // Only the start of the text is compared, so more may follow it; the whole status is
        // passed as the failure message.
        assertTrue(status, status.startsWith("30 more min(s) to claim the next reward."));
    }

    @Test
    public void earningsChipShowsOnlyTheEcoinsEarned() throws Exception {
        StoreAssume.nativeStore();
        String uid = TestApp.signIn("wallet@example.com", "wallet").getUid();
        // The earned entry has time 2 and the spent one time 1; the helper makes both worth 50
        // ecoins.
        storeTransaction(uid, "earned1", "Daily reward", true, 2);
        storeTransaction(uid, "spent1", "Chapter unlocked", false, 1);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestApp.idleClock(20, 50);  // the sections are set up 800 ms after the page
        // Here the wallet is taken as the first attached fragment instead of being searched for.
        WalletAllFragment wallet = (WalletAllFragment) activity.getSupportFragmentManager().getFragments().get(0);
        String shown = TestApp.shownTexts(wallet.binding.sectionsLayout.transactionList);
        // Before any filter, both the earned and the spent entry must be listed.
        assertTrue(shown, shown.contains("Daily reward") && shown.contains("Chapter unlocked"));

        TestApp.tap(TestApp.scrolledTo(wallet.binding.sectionsLayout.earningsChip.container));
        TestApp.idleClock(5, 20);

        shown = TestApp.shownTexts(wallet.binding.sectionsLayout.transactionList);
        assertTrue(shown, shown.contains("Daily reward"));
        // After the earnings chip, the spent entry (income false) must be gone while the earned
        // one (income true) stays.
        assertFalse(shown, shown.contains("Chapter unlocked"));
    }

    /** The reader, 30 minutes read today, collects the challenge's first reward: her free passes stay as they were. */
    @Test
    public void collectingTheReadingRewardKeepsTheFreePasses() throws Exception {
        StoreAssume.nativeStore();
        UserModel me = TestApp.signIn("wallet@example.com", "wallet");
        // The two free passes are set before the user is cached and stored, so both copies start
        // at 2.
        me.setFreePasses(2);
        AppContainer.getInstance().getUserCacheManger().addCache(me);  // her profile as the sign-in caches it
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        // Stores 30 as today's reading minutes under the tracker's key for today, which matches
        // the 30 minutes the first test shows as needed for the first reward.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putLong(new ReadingTimeTracker(RuntimeEnvironment.getApplication()).todayKey(), 30L);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TestApp.idleClock(20, 50);
        WalletAllFragment wallet = (WalletAllFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestApp.tap(TestApp.scrolledTo(wallet.binding.readingChallengeLayout.rewardButton));
        TestApp.idle();  // the reward's grant answers

        // After the grant, the ecoins in the stored user document must equal 5.
        assertEquals(Long.valueOf(5), FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).get().getResult().getLong("ecoins"));
        // Free passes are read from the local cache, not the document, so this checks that the
        // reward's update left the cached value at 2.
        assertEquals(2, AppContainer.getInstance().getUserCacheManger().getLongValue(me.getUid(), UserEntity_.freePasses));
    }

    /** A transaction of the reader {@code uid}: {@code title}, earned or spent. */
    private static void storeTransaction(String uid, String id, String title, boolean income, long time) {
        // Every stored transaction is worth 50 ecoins; only the id, title, direction and time
        // differ.
        EcoinsHistory history = new EcoinsHistory();
        history.setUid(id);
        history.setUserUid(uid);
        history.setTitle(title);
        history.setIncome(income);
        history.setEcoinAmount(50);
        history.setUnixTimestamp(time);
        // The document id is the transaction id, so calling set again with the same id overwrites
        // the earlier entry.
        FirebaseFirestore.getInstance().collection("EcoinsHistory").document(id).set(history);
    }
}
