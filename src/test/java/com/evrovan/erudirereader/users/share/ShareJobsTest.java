/*
 * Checks the invite page end to end: a user with an invite link and a referred count is placed in
 * the user cache, the share activity is built and the main looper drained, and the test then reads
 * the referral fragment's bound views and the chooser intent that the share button starts. The
 * user is cached before the activity is built, so it is already there when the page sets up.
 */
package com.evrovan.erudirereader.users.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AppContainer;
import unnamed.ShareReferralFragment;

/** The invite page shows the reader's referral link and progress, and shares the link. */
@RunWith(AppRunner.class)
public class ShareJobsTest {

    @Test
    public void invitePageSharesReferralLink() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("inviter@example.com", "secret12");
        UserModel me = new UserModel();
        me.setUid(FirebaseAuth.getInstance().getUid());
        me.setInviteLink("https://invite.example/r/abc");
        me.setReferredCount(2);
        AppContainer.getInstance().getUserCacheManger().addCache(me);

        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Draining the main looper lets posted work, such as fragment transactions, run before the
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ShareReferralFragment page = null;
        // If no attached fragment is a ShareReferralFragment, page stays null and the next
        // assertion fails on it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareReferralFragment) page = (ShareReferralFragment) fragment;
        }
        assertEquals("https://invite.example/r/abc", page.binding.inviteLinkText.getText().toString());
        // Two referrals were set, so the progress reads 2/5; the 5 comes from the page, not from
        // this test.
        assertEquals("2/5", page.binding.progressText.getText().toString());

        TestApp.tap(page.binding.shareLinkButton);
        // The button starts a chooser, and the real send intent travels inside it as EXTRA_INTENT,
        // so it is unwrapped before the text is checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the end of the text is compared, so any message placed before the link still
        // passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://invite.example/r/abc"));
    }
}
