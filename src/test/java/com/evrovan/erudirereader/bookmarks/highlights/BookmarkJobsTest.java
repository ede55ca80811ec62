/*
 * Checks that the bookmark screen takes a highlight posted sticky on the event bus, shows its
 * preview, and on Save writes the trimmed note to the highlight's stored document and finishes.
 * The test creates a user, posts the highlight, builds the screen, types a note with spaces around
 * it, taps Save and reads the document back through the highlight's own reference.
 */
package com.evrovan.erudirereader.bookmarks.highlights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A highlight handed to the bookmark screen (as the bookmarks list does) is saved with its note. */
@RunWith(AppRunner.class)
public class BookmarkJobsTest {

    @Test
    public void bookmarkIsSavedWithItsNote() throws Exception {
        StoreAssume.nativeStore();
        // The returned task is not awaited; the looper idles further down give it the chance to
        // complete before the save.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        Highlight highlight = new Highlight();
        highlight.itemId = "p1";
        highlight.start = 0;
        highlight.end = 12;
        highlight.contentUid = "chapter1";
        highlight.contentSource = "BookChapters";
        highlight.preview = "It was a dark";
        // Posted sticky before the screen is built, because a sticky event stays on the bus and
        // reaches a subscriber that registers later, while a plain post would find none yet.
        EventBus.getDefault().postSticky(highlight);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBookmarkActivity.class);
        AddBookmarkActivity activity = Robolectric.buildActivity(AddBookmarkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("It was a dark", ((TextView) activity.findViewById(R.id.previewText)).getText().toString());

        ((EditText) activity.findViewById(R.id.noteInput)).setText("  the storm begins ");
        TestApp.tap(activity.findViewById(R.id.saveButton));
        shadowOf(Looper.getMainLooper()).idle();

        // Read through the highlight's own reference, so the note is found only if the save wrote
        // to the path this highlight's fields lead to; the idle after it lets the read task finish
        // before getResult.
        com.google.android.gms.tasks.Task<DocumentSnapshot> read = highlight.getHighlightRef().get();
        shadowOf(Looper.getMainLooper()).idle();
        DocumentSnapshot saved = read.getResult();
        assertEquals("the storm begins", saved.getString("note"));
        assertTrue(activity.isFinishing());
    }
}
