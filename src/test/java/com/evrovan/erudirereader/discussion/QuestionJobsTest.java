/*
 * Covers the question flows on screens backed by the store: asking from the main screen's add
 * menu, posting from a form recreated beforehand, editing from the detail menu, opening the
 * answers from the Q&A tab and marking one correct, refusing a second mark, upvoting, and opening
 * search on a question's page. signIn runs before each test, so each test acts as the signed-in
 * reader whose uid is kept in me. Tests seed questions and answers straight into the store, drive
 * the screens with taps and idling, and read results back from the store. Menu entries are reached
 * by finding a label in the bottom sheet's dialog and climbing to the parent that holds the click
 * listener.
 */
package com.evrovan.erudirereader.discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.find;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.discussion.add_discussion.AddDiscussionActivity;
import com.evrovan.erudirereader.discussion.discussiondetails.DiscussionDetailActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CommentViewHolder;
import unnamed.CreateQuestionFragment;
import unnamed.DiscussionRepository;
import unnamed.QuestionDetailBindingBase;
import unnamed.InfoDialog;
import unnamed.PreferenceStore;
import unnamed.PresenterFactory;
import unnamed.QuestionViewHolder;

/** Asking and editing a question; a question's detail, where its asker marks an answer. */
@RunWith(AppRunner.class)
public class QuestionJobsTest {
    /**
     * Uid of the reader signed in before each test; tests use it as the asker's uid when the
     * question must be hers, and compare stored userUid values against it.
     */
    private String me;

    /** Signs a reader in (her profile cached, as after sign-in), WorkManager with its work on the calling thread. */
    @Before
    public void signIn() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        // Only the uid of the returned user is kept; the idle afterwards lets the sign-in work
        // settle before a test starts.
        me = TestApp.signIn("ada@example.com", "ada").getUid();
        idle();
    }

    /** Asked from the main screen's "+"; the form, left once the question is posted, goes without hanging the app. */
    @Test
    public void askingAQuestionSavesItAndHandsItBack() throws Exception {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).putBoolean(InfoDialog.DialogPrefs.getDialogKey("ReadPathTip"), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        TestApp.tap(main.get().findViewById(R.id.add));  // the bottom bar's "+"
        idle();
        TestApp.tap(TestApp.findInDialogs(main.get(), main.get().getString(R.string.ask_question_action)));
        // The main screen is paused and stopped before the form starts, as when the form covers
        // it; the form is built from the intent the main screen started, so it gets the same
        // extras.
        main.pause().stop();
        ActivityController<AddDiscussionActivity> form = Robolectric.buildActivity(AddDiscussionActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        idle();
        AddDiscussionActivity activity = form.get();
        CreateQuestionFragment fragment = (CreateQuestionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.binding.editor.setText("Who wrote Beowulf?");
        fragment.binding.commentInput.setText("An old English poem");
        TestApp.tap(TestApp.scrolledTo(fragment.binding.tagInput));  // the reader touches the tags field (the touch focuses it) and types a tag
        // requestFocus makes sure the tags field holds focus whatever the tap did, since the
        // destroy at the end must run with this field focused.
        fragment.binding.tagInput.requestFocus();
        // Typed as "poetry " with a trailing space; the assertion below expects it stored as the
        // single tag "poetry", without the space.
        fragment.binding.tagInput.append("poetry ");
        TestApp.tap(TestApp.scrolledTo(fragment.binding.actionButton));  // the reader scrolls down to the button
        idle();

        assertTrue(activity.isFinishing());
        // The form hands the posted question back in its result intent under QA_EXTRA, and its uid
        // locates the stored document.
        QuestionModel asked = shadowOf(activity).getResultIntent().getParcelableExtra("QA_EXTRA");
        DocumentSnapshot saved = FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION)
                .document(asked.getUid()).get().getResult();
        assertEquals("Who wrote Beowulf?", saved.getString("title"));
        assertEquals(me, saved.getString("userUid"));
        assertEquals(List.of("poetry"), saved.get("tags"));
        // The form goes, its tags field losing focus; a main thread still busy a minute later is stopped, failing the test.
        Thread mainThread = Thread.currentThread();
        // A daemon timer, so it never keeps the JVM alive; it runs on its own thread, which is how
        // it can still reach the main thread while that is stuck in destroy.
        Timer watchdog = new Timer(true);
        watchdog.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThread.stop();
            }
        }, 60_000);
        // Runs between schedule and cancel: if destroy returns within the minute, cancel drops the
        // pending task and nothing is stopped.
        form.pause().stop().destroy();
        watchdog.cancel();
    }

    /** The form, turned (recreated) before the question is written, still closes once the question is posted. */
    @Test
    public void questionFormTurnedBeforePostingClosesWhenPosted() throws Exception {
        ActivityController<AddDiscussionActivity> form = Robolectric.buildActivity(AddDiscussionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDiscussionActivity.class)).setup();
        idle();
        // recreate replaces the activity, so the fragment is looked up again from form.get()
        // afterwards; views taken before the recreate would belong to the old instance.
        form.recreate();
        idle();
        CreateQuestionFragment fragment = (CreateQuestionFragment) form.get().getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.binding.editor.setText("Who wrote Beowulf?");
        fragment.binding.commentInput.setText("An old English poem");
        // The tags field is set directly here, without the focus steps of the first test, since
        // only the closing after posting is checked.
        fragment.binding.tagInput.setText("poetry ");
        TestApp.tap(TestApp.scrolledTo(fragment.binding.actionButton));
        idle();

        assertTrue(form.get().isFinishing());
    }

    @Test
    public void askerEditsHerQuestionFromItsDetail() throws Exception {
        QuestionModel question = new QuestionModel();
        question.setUid("q3");
        // Owned by the signed-in reader, since the edit in this test is made by the asker.
        question.setUserUid(me);
        question.setTitle("What is a haiku?");
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q3").set(question);
        // The whole model goes in the extra here, while other tests put only the uid string under
        // the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionDetailActivity.class)
                .putExtra("QA_EXTRA", question);
        DiscussionDetailActivity activity = Robolectric.buildActivity(DiscussionDetailActivity.class, intent).setup().get();
        idle();

        // The question's menu; "Edit" opens the question's form, filled with it.
        TestApp.tap(activity.binding.menuButton);
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        View edit = find(menu.getDialog().getWindow().getDecorView(), "Edit");
        while (!edit.hasOnClickListeners()) edit = (View) edit.getParent();
        TestApp.tap(edit);
        TestApp.idleClock(10, 0);  // the form slides in
        CreateQuestionFragment form = null;
        // Searched among all fragments rather than by container id; if several match, the last one
        // in the list wins, and if none does, form stays null and the next line fails.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof CreateQuestionFragment) form = (CreateQuestionFragment) f;
        assertEquals("What is a haiku?", form.binding.editor.getText().toString());
        form.binding.editor.setText("What is a tanka?");
        form.binding.tagInput.setText("poetry ");
        TestApp.tap(TestApp.scrolledTo(form.binding.actionButton));  // the reader scrolls down to the button
        idle();

        // Reading q3 back shows that the edit wrote the new title into the existing document.
        assertEquals("What is a tanka?", FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION)
                .document("q3").get().getResult().getString("title"));
    }

    @Test
    public void askerOpensTheAnswersFromTheQuestionAndMarksOne() throws Exception {
        QuestionModel question = new QuestionModel();
        question.setUid("q2");
        question.setUserUid(me);
        question.setTitle("What is a sonnet?");
        // The count of 2 matches the two answers seeded below.
        question.setCommentsCount(2);
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q2").set(question);
        // Each pair is a uid and a text; both answers belong to q2 through contextUid and the
        // questions collection as content source, and are written by a user other than the asker.
        for (String[] text : new String[][]{{"c1", "Fourteen lines"}, {"c2", "A short love poem"}}) {
            CommentModel answer = new CommentModel();
            answer.setUid(text[0]);
            answer.setUserUid("other");
            answer.setContextUid("q2");
            answer.setContentSource(DiscussionRepository.COLLECTION);
            answer.setComment(text[1]);
            FirebaseFirestore.getInstance().collection("Comments").document(text[0]).set(answer);
        }

        // The question's row on the main screen's Q&A tab opens its page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TestApp.tap(main.findViewById(R.id.discussionQA));
        // Polls for up to 20 rounds; the list capitalizes each word, so "What is a sonnet?" is
        // looked for as "What Is A Sonnet?".
        for (int i = 0; i < 20 && find(main.getWindow().getDecorView(), "What Is A Sonnet?") == null; i++) idle();
        TextView title = find(main.getWindow().getDecorView(), "What Is A Sonnet?");  // the list capitalizes titles
        View questions = title;
        while (!(questions instanceof RecyclerView)) questions = (View) questions.getParent();
        QuestionViewHolder row = (QuestionViewHolder) ((RecyclerView) questions).findContainingViewHolder(title);
        TestApp.tap(row.binding.contentLayout);
        // Built from the intent the row tap started, so the detail screen gets the same extras the
        // list passes.
        DiscussionDetailActivity activity = Robolectric.buildActivity(DiscussionDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        assertNotNull(find(screen, "What Is A Sonnet?"));

        // The question's comment count opens its answers; the reader drags the sheet up to see them all.
        TestApp.tap(((QuestionDetailBindingBase) activity.binding).upvotingLayout.commentsCountText);
        idle();
        View sheet = activity.binding.commentSheet.getRoot();
        // Drags the sheet upward so both answers have room; the assertion below prints the shown
        // texts when it fails.
        TestApp.swipe(sheet, 0.5f, 0.1f, 0.5f, -0.2f);
        idle();
        String shown = TestApp.shownTexts(sheet);
        assertTrue(shown, shown.contains("Fourteen lines") && shown.contains("A short love poem"));
        // The second answer's menu; "Mark correct".
        TextView answerText = find(sheet, "A short love poem");
        View list = answerText;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        // scrolledTo brings the answer's menu button into view before the tap, as a reader would
        // scroll to it.
        TestApp.tap(TestApp.scrolledTo(((CommentViewHolder) ((RecyclerView) list).findContainingViewHolder(answerText)).binding.menuButton));
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        View mark = find(menu.getDialog().getWindow().getDecorView(), "Mark correct");
        while (!mark.hasOnClickListeners()) mark = (View) mark.getParent();
        TestApp.tap(mark);
        idle();

        DocumentSnapshot stored = FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION)
                .document("q2").get().getResult();
        // Marking c2 records its uid on the question and sets answered to true.
        assertEquals("c2", stored.getString("markedComment"));
        assertEquals(true, stored.getBoolean("answered"));
        // Back on the Q&A list, the question's row has its answered tick (the status's end drawable).
        for (int i = 0; i < 2; i++) {  // Back closes the answers, then the page
            TestApp.tap(activity.binding.backButton);
            idle();
        }
        assertTrue(activity.isFinishing());
        title = find(main.getWindow().getDecorView(), "What Is A Sonnet?");
        // The same RecyclerView is reused but the title is looked up again, since the row's views
        // may have been rebound while the page was open.
        row = (QuestionViewHolder) ((RecyclerView) questions).findContainingViewHolder(title);
        // Index 2 of the relative compound drawables is the end drawable; a non-null one there is
        // the answered tick.
        assertNotNull(row.binding.statusView.getCompoundDrawablesRelative()[2]);
    }

    /** With one answer already marked correct, "Mark correct" on another answer is refused. */
    @Test
    public void askerCannotMarkASecondAnswerCorrect() throws Exception {
        QuestionModel question = new QuestionModel();
        question.setUid("q6");
        question.setUserUid(me);
        question.setTitle("What is an ode?");
        question.setCommentsCount(2);
        // q6 is seeded as already answered with c1 marked, and c1's correct flag is set below, so
        // the second mark meets an existing one.
        question.setMarkedComment("c1");
        question.setAnswered(true);
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q6").set(question);
        for (String[] text : new String[][]{{"c1", "A lyric poem"}, {"c2", "A long story"}}) {
            CommentModel answer = new CommentModel();
            answer.setUid(text[0]);
            answer.setUserUid("other");
            answer.setContextUid("q6");
            answer.setContentSource(DiscussionRepository.COLLECTION);
            answer.setComment(text[1]);
            answer.setCorrect(text[0].equals("c1"));
            FirebaseFirestore.getInstance().collection("Comments").document(text[0]).set(answer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionDetailActivity.class)
                .putExtra("QA_EXTRA", question);
        DiscussionDetailActivity activity = Robolectric.buildActivity(DiscussionDetailActivity.class, intent).setup().get();
        idle();
        TestApp.tap(((QuestionDetailBindingBase) activity.binding).upvotingLayout.commentsCountText);
        idle();
        View sheet = activity.binding.commentSheet.getRoot();
        TestApp.swipe(sheet, 0.5f, 0.1f, 0.5f, -0.2f);
        idle();

        // The second answer's menu; "Mark correct".
        TextView answerText = find(sheet, "A long story");
        View list = answerText;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        TestApp.tap(TestApp.scrolledTo(((CommentViewHolder) ((RecyclerView) list).findContainingViewHolder(answerText)).binding.menuButton));
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetMenu");
        View mark = find(menu.getDialog().getWindow().getDecorView(), "Mark correct");
        while (!mark.hasOnClickListeners()) mark = (View) mark.getParent();
        TestApp.tap(mark);
        idle();

        // Both checks read the store: the marked answer stays c1, and c2's correct flag is not
        // true, so either absent or false passes.
        assertEquals("c1", FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION)
                .document("q6").get().getResult().getString("markedComment"));
        assertNotEquals(true, FirebaseFirestore.getInstance().collection("Comments").document("c2").get().getResult().getBoolean("correct"));
    }

    @Test
    public void readerUpvotesTheQuestionOnItsDetail() throws Exception {
        QuestionModel question = new QuestionModel();
        question.setUid("q4");
        question.setUserUid("asker");
        question.setTitle("Who wrote Beowulf?");
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q4").set(question);

        // Only the uid string goes in the extra here, not the model.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionDetailActivity.class).putExtra("QA_EXTRA", "q4");
        ActivityController<DiscussionDetailActivity> controller = Robolectric.buildActivity(DiscussionDetailActivity.class, intent).setup();
        idle();
        QuestionDetailBindingBase screen = (QuestionDetailBindingBase) controller.get().binding;
        TestApp.tap(screen.upvotingLayout.upvoteButton);
        idle();

        // One tap on a question stored without votes must show a count of "1".
        assertEquals("1", screen.upvotingLayout.votesCountText.getText().toString());
        // The vote is found by vote4Uid; get(0) throws if no vote was stored, and the stored
        // vote's userUid must be the signed-in reader's.
        DocumentSnapshot vote = FirebaseFirestore.getInstance().collection("Votes").whereEqualTo("vote4Uid", "q4").get()
                .getResult().getDocuments().get(0);
        assertEquals(me, vote.getString("userUid"));
        // Torn down explicitly, since this controller is not kept in a field that an after method
        // could close.
        controller.pause().stop().destroy();
    }

    /** A search opened on a question's page shows the search page, set up for it. */
    @Test
    public void searchOpenedOnTheQuestionShowsTheSearchPage() throws Exception {
        QuestionModel question = new QuestionModel();
        question.setUid("q5");
        question.setUserUid("asker");
        question.setTitle("Who wrote Beowulf?");
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q5").set(question);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscussionDetailActivity.class).putExtra("QA_EXTRA", "q5");
        ActivityController<DiscussionDetailActivity> controller = Robolectric.buildActivity(DiscussionDetailActivity.class, intent).setup();
        idle();

        // A config for searching the questions collection as QuestionModel, handed to the screen's
        // openSearch.
        SearcherConfig config = new SearcherConfig(DiscussionRepository.COLLECTION, QuestionModel.class);
        controller.get().getViewModel2().openSearch(config);
        TestApp.idleClock(10, 0);  // the page slides in

        // After the slide, the pager's current fragment must be a PresenterFactory, and the state
        // saved for that class must equal the config passed in.
        assertTrue(controller.get().pagerUtils.getCurrentFragment() instanceof PresenterFactory);
        assertEquals(config, controller.get().pagerUtils.getSavedState(PresenterFactory.class));
        controller.pause().stop().destroy();
    }

    /**
     * One shared wait for every step in this class, so they all use the same TestApp.idle(20, 30)
     * settings.
     */
    private static void idle() throws InterruptedException {
        TestApp.idle(20, 30);
    }
}
