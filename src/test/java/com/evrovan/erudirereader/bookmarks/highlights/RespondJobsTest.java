/*
 * Drives an insight's detail screen from stored data to a new post that quotes selected text. The
 * test stores an author and a published insight, opens the detail screen by the insight's uid and
 * waits until the pager has a fragment and the paragraph is laid out. It then selects one word,
 * picks the selection menu's actions item and then the "write about reference" entry of the bottom
 * sheet. Finally it checks that the started post screen received a RespondData with the selected
 * word and the insight's uid.
 */
package com.evrovan.erudirereader.bookmarks.highlights;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.SelectionCallback;

/** Text selected in an insight is quoted into a new post ("Write about reference"). */
@RunWith(AppRunner.class)
public class RespondJobsTest {
    /**
     * Kept as a field so closePage can pause, stop and destroy the screen after the test, also
     * when an assertion has failed.
     */
    private ActivityController<TopicDetailActivity> page;

    @Test
    public void selectedTextIsQuotedIntoANewPost() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret1");
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        TopicsModel topic = new TopicsModel();
        topic.setUid("topic1");
        topic.setUserUid("author1");
        topic.setTitle("Rivers");
        topic.setContent("<p>Rivers carve valleys</p>");
        topic.setOnline(true);
        topic.setPublish(true);
        FirebaseFirestore.getInstance().collection("Insights").document("topic1").set(topic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("INSIGHT_EXTRA", "topic1");
        page = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup();
        TopicDetailActivity activity = page.get();
        // The pager may still have no current fragment right after setup, so the loop idles for up
        // to 40 rounds until one exists, then idles once more for its content.
        for (int i = 0; i < 40 && activity.pagerUtils.getCurrentFragment() == null; i++) idle();
        idle();

        TextView paragraph = null;
        // Polls for up to 40 idle rounds for a TextView holding the paragraph; if none appears,
        // paragraph stays null and the next line throws.
        for (int i = 0; i < 40 && (paragraph = find(activity.getWindow().getDecorView(), "Rivers carve valleys")) == null; i++) idle();
        // Selects "Rivers": start is its index in the rendered text and the end is start + 6, its
        // length, so an index of 0 gives the range 0 to 6.
        int start = paragraph.getText().toString().indexOf("Rivers");
        Selection.setSelection((Spannable) paragraph.getText(), start, start + 6);
        // Started with the view's own custom selection callback, so the app's selection menu is
        // built as it would be for a real selection.
        ActionMode mode = paragraph.startActionMode(paragraph.getCustomSelectionActionModeCallback(), ActionMode.TYPE_FLOATING);
        mode.getMenu().performIdentifierAction(SelectionCallback.ACTIONS_ITEM, 0);
        idle();
        // The actions item opens a bottom sheet dialog fragment added under the tag
        // "BottomSheetMenu"; its dialog window holds the entries.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        View write = find(menu.getDialog().getWindow().getDecorView(), activity.getString(R.string.write_about_reference));
        while (!write.hasOnClickListeners()) write = (View) write.getParent();
        TestApp.tap(write);
        idle();

        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());
        RespondData quote = post.getParcelableExtra("responds");
        assertEquals("Rivers", quote.getContent());
        assertEquals("topic1", quote.getContentUid());
    }

    /** The reader leaves the insight: its reading timer (a Timer thread posting progress to the main looper) stops. */
    @After
    public void closePage() {
        if (page != null) page.pause().stop().destroy();
    }

    /**
     * One shared wait for every step in this class, so they all use the same TestApp.idle(5, 50)
     * settings.
     */
    private static void idle() throws InterruptedException {
        TestApp.idle(5, 50);
    }

    /**
     * Depth-first search of the view tree: it checks a view before its children, children in index
     * order, and returns the first TextView whose text contains the given string, or null when
     * none does.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
