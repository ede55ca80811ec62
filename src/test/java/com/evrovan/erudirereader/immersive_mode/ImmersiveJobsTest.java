/*
 * Drives ImmersiveActivity with one chapter wrapped in an ImmersiveModeItem extra. One test checks
 * that the chapter text is shown with the full-screen system UI flag set. The other checks that a
 * session whose stored XP countdown starts at zero leaves the expected XP total in the preference
 * store after the activity is torn down. The shared open helper builds the intent, runs the
 * activity through setup and drains the main looper, so callers inspect a laid-out screen.
 */
package com.evrovan.erudirereader.immersive_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.texts;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.miscellaneous.ImmersiveModeItem;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PreferenceStore;

/** Immersive mode and reading XP, on the full-screen reader ReadBookFragment opens. */
@RunWith(AppRunner.class)
public class ImmersiveJobsTest {

    private static ActivityController<ImmersiveActivity> open(String content) {
        BooksChaptersModel chapter = new BooksChaptersModel();
        chapter.setTitle("Chapter One");
        chapter.setContent(content);
        // The cast picks putExtra's Parcelable overload, so the item travels as a parcel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImmersiveActivity.class)
                .putExtra("content", (Parcelable) new ImmersiveModeItem(chapter));
        ActivityController<ImmersiveActivity> controller = Robolectric.buildActivity(ImmersiveActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void immersiveModeShowsTheChapterFullScreen() {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        ImmersiveActivity activity = open("<p>Once upon a time</p>").get();

        String shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Once upon a time"));
        // The bitwise AND isolates SYSTEM_UI_FLAG_FULLSCREEN from the decor view's visibility
        // bits; any nonzero result means the flag is set.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void readingEarnsXpWhenTheCountdownEnds() throws InterruptedException {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        // The countdown key is prefixed with the user's uid, and it is set to 0 before the
        // activity opens so the 2500 ms sleep below can cover a finished countdown.
        PreferenceStore.from(RuntimeEnvironment.getApplication()).putInt(uid + "_accumulatedXpCountDown", 0);

        ActivityController<ImmersiveActivity> controller = open("<p>Once upon a time</p>");
        Thread.sleep(2500);
        // The XP is read only after destroy returns, so the total must already be saved by the end
        // of teardown.
        controller.pause().stop().destroy();

        // the first session starts at 5 XP; a finished countdown adds 5 more
        assertEquals(10, PreferenceStore.from(RuntimeEnvironment.getApplication()).getInt(uid + "_accumulatedXpPoints", 0));
    }
}
