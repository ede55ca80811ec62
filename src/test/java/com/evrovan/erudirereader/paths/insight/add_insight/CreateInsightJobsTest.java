/*
 * Covers creating an insight from the main screen's "+" through CreateInsightFragment. The @Before
 * step signs a writer in, marks the read-path tip as seen, and builds CreateInsightActivity from
 * the intent the main screen queued. It then fills the body and chips and picks Science in the
 * category dialog. One test adds a title and saves, checks the Firestore document, opens
 * InsightEditorActivity from the next intent, and writes and publishes through the chapter editor
 * test's helper. The other saves without a title and expects no document, no next activity and the
 * Creators-only info dialog.
 */
package com.evrovan.erudirereader.paths.insight.add_insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.idle;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.editor.editor_fragment.EditorFragment;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.editor.ChapterEditorJobsTest;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContainer;
import unnamed.CreateInsightFragment;
import unnamed.InfoDialog;
import unnamed.PreferenceStore;
import unnamed.UserUtils;

/** The insight form saves a new insight and opens its editor, where it is written and published. */
@RunWith(AppRunner.class)
public class CreateInsightJobsTest {
    /**
     * Both fields are set by openForm; form stays null if setup stopped before the fragment was
     * found, and forgetTheWriter checks that.
     */
    private CreateInsightActivity activity;
    private CreateInsightFragment form;

    /** A signed-in writer (cached as the app caches the current user) opens a blank form from the main screen's "+" and picks its category. */
    @Before
    public void openForm() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        TestApp.signIn("writer@example.com", "writer");
        // a reader who has seen the read-path chooser, which the main screen opens once
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean(InfoDialog.DialogPrefs.getDialogKey("ReadPathTip"), true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.tap(main.findViewById(R.id.add));  // the bottom bar's "+"
        idle();
        TestApp.tap(TestApp.findInDialogs(main, main.getString(R.string.write_insight_action)));
        // Under Robolectric, startActivity only records the intent, so the form's activity is
        // built from the intent the main screen queued.
        activity = Robolectric.buildActivity(CreateInsightActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        // The form fragment is hosted in R.id.container.
        form = (CreateInsightFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        form.binding.body.setText("Where the great rivers run");
        form.binding.chips.setText("geography ");
        TestApp.tap(TestApp.scrolledTo(form.binding.category));  // the category button lists the categories
        idle();
        // The category picker is a dialog in the form's child fragment manager, tagged with the
        // form's class name.
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag(CreateInsightFragment.class.getName());
        TestApp.tap(TestApp.find(picker.getDialog().getWindow().getDecorView(), "Science"));
        idle();
        assertEquals("Science", form.binding.categoryText.getText().toString());  // the form shows the pick
    }

    /** The app's cache manager outlives the test: the writer leaves it so later tests' user lists stay theirs. */
    @After
    public void forgetTheWriter() {
        // Removes whichever user the app currently holds; skipped when openForm never reached the
        // form.
        if (form != null) AppContainer.getInstance().getUserCacheManger().deleteCache(UserUtils.getCurrentUser());
    }

    @Test
    public void savedFormOpensTheEditorThatPublishesTheInsight() throws Exception {
        form.binding.title.setText("Rivers of Europe");
        TestApp.tap(TestApp.scrolledTo(form.binding.save));
        idle();

        // The document id comes from the form's view model, so the insight is read back without a
        // query; getResult is called without waiting, so the write must already be done.
        TopicsModel stored = FirebaseFirestore.getInstance().collection("Insights").document(uid())
                .get().getResult().toObject(TopicsModel.class);
        assertEquals("Rivers of Europe", stored.getTitle());
        assertEquals("Science", stored.getCategory());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsightEditorActivity.class.getName(), next.getComponent().getClassName());
        // The form finishes itself once it starts the editor.
        assertTrue(activity.isFinishing());
        InsightEditorActivity page = Robolectric.buildActivity(InsightEditorActivity.class, next).setup().get();
        idle();
        EditorFragment editor = null;
        // The editor fragment is picked out of the page's fragments by its type; if there are
        // several, the last match wins.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) if (f instanceof EditorFragment) editor = (EditorFragment) f;
        DocumentSnapshot written = ChapterEditorJobsTest.writeAndPublish(editor, "Insights", "The Rhine runs north.", "Danube.");
        assertEquals(Boolean.TRUE, written.getBoolean("publish"));
        assertEquals("Rivers of Europe", written.getString("title"));
        // The content must be exactly two paragraphs; the regex leaves each <p>'s attributes open
        // with .*.
        assertTrue(written.getString("content"), written.getString("content").matches("<p .*>The Rhine runs north.</p><p .*>Danube.</p>"));
    }

    @Test
    public void formWithoutTitleIsNotSaved() throws Exception {
        TestApp.tap(TestApp.scrolledTo(form.binding.save));
        idle();

        // The document under the form's uid must not exist, so nothing was written without a
        // title.
        assertFalse(FirebaseFirestore.getInstance().collection("Insights").document(uid()).get().getResult().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        TestApp.tap(TestApp.scrolledTo(form.binding.creatorsOnlyInfo));  // the info icon beside Creators only tells what it does
        idle();
        // getLatestDialog returns the most recently shown dialog, which is the info dialog the tap
        // just opened.
        String info = TestApp.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(info, info.contains("Make this post available to creators only"));
    }

    private String uid() {
        // The insight's uid is read from the current value of the form's view model.
        return form.getViewModel().getInsight().getValue().getUid();
    }
}
