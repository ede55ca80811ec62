package com.evrovan.erudirereader.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.WalletAllFragment;

/** Job 50: the wallet opens with the reading challenge counting down to its first reward. */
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
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(me);

        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WalletAllFragment wallet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WalletAllFragment) wallet = (WalletAllFragment) fragment;
        }
        String status = wallet.binding.readingChallengeLayout.statusText.getText().toString();
        assertTrue(status, status.startsWith("30 more min(s) to claim the next reward."));
    }
}
