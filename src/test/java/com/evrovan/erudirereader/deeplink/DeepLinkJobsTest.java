/*
 * Feeds a shared post link to DeepLinkActivity as a VIEW intent and checks where it routes: when
 * signed in, to the post's detail screen with the post id as extra; when signed out, to sign-in
 * with the link carried along under DeepLinkHelper's pending key.
 */
package com.evrovan.erudirereader.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.authentication.AuthenticationActivity;
import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkHelper;

/** A shared link opens its content when signed in, and goes through sign-in otherwise. */
@RunWith(AppRunner.class)
public class DeepLinkJobsTest {
    /**
     * The link names the collection and the document through its source and id query parameters;
     * the id "post7" must reach the detail screen's extra.
     */
    private static final Uri POST_LINK = Uri.parse("https://novella.app.example/p?source=Posts&id=post7");

    @Test
    public void signedInLinkOpensThePost() {
        // An anonymous sign-in counts as signed in here; idling lets the sign-in task finish
        // before the link is opened.
        FirebaseAuth.getInstance().signInAnonymously();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = open();
        assertEquals(PostDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("post7", next.getStringExtra("POST_Extra"));
    }

    @Test
    public void signedOutLinkGoesToSignInWithTheLink() {
        Intent next = open();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(POST_LINK, next.getParcelableExtra(DeepLinkHelper.pendingUriKey));
    }

    /**
     * Builds and sets up the link screen, idles the main looper so routing posted to it runs, and
     * returns the first activity it started, or null if it started none.
     */
    private static Intent open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, POST_LINK, RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
