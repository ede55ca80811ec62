package com.evrovan.erudirereader.paths.insight.add_insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.idle;

import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.paths.insight.add_insight.editor.InsightEditorActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AppContainer;
import unnamed.CreateInsightFragment;
import unnamed.UserUtils;

/** Job 21 (write an insight): the insight form saves a new insight and opens its editor. */
@RunWith(AppRunner.class)
public class CreateInsightJobsTest {
    private CreateInsightActivity activity;
    private CreateInsightFragment form;

    /** A signed-in writer (cached as the app caches the current user) opens a blank form. */
    @Before
    public void openForm() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("writer@example.com", "writer");
        activity = Robolectric.buildActivity(CreateInsightActivity.class).setup().get();
        idle();
        form = (CreateInsightFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        form.binding.body.setText("Where the great rivers run");
        form.binding.chips.setText("geography ");
        form.getChipDataSource().onChipSelected(new ChipItemModel("Science"));
    }

    /** The app's cache manager outlives the test: the writer leaves it so later tests' user lists stay theirs. */
    @After
    public void forgetTheWriter() {
        if (form != null) AppContainer.getInstance().getUserCacheManger().deleteCache(UserUtils.getCurrentUser());
    }

    @Test
    public void savedFormWritesTheInsightAndOpensTheEditor() throws Exception {
        form.binding.title.setText("Rivers of Europe");
        form.binding.save.performClick();
        idle();

        TopicsModel stored = FirebaseFirestore.getInstance().collection("Insights").document(uid())
                .get().getResult().toObject(TopicsModel.class);
        assertEquals("Rivers of Europe", stored.getTitle());
        assertEquals("Science", stored.getCategory());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsightEditorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formWithoutTitleIsNotSaved() throws Exception {
        form.binding.save.performClick();
        idle();

        assertFalse(FirebaseFirestore.getInstance().collection("Insights").document(uid()).get().getResult().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    private String uid() {
        return form.getViewModel().getInsight().getValue().getUid();
    }
}
