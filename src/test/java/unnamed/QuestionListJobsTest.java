package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.find;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The main screen's Q&A tab lists the questions asked. */
@RunWith(AppRunner.class)
public class QuestionListJobsTest {

    @Test
    public void qaTabListsTheQuestions() throws Exception {
        MainActivity activity = openQaTab();

        assertNotNull(find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?"));
    }

    /** A pull on the Q&A tab reads the questions again, so one asked since it opened is listed. */
    @Test
    public void pullOnTheQaTabListsAQuestionAskedSinceItOpened() throws Exception {
        MainActivity activity = openQaTab();
        store("q2", "Who Wrote Hamlet?");

        TestApp.pull(find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?"));
        TestApp.idleClock(20, 50);

        assertTrue(TestApp.shownTexts(activity.getWindow().getDecorView()).contains("Who Wrote Hamlet?"));
    }

    /** A reader signed in, one question stored, the main screen's Q&A tab tapped and its first page shown. */
    private static MainActivity openQaTab() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        TestApp.signIn("reader@example.com", "reader");
        store("q1", "Who Wrote Beowulf?");
        idle();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TestApp.tap(activity.findViewById(R.id.discussionQA));
        // The list reads the store on a worker thread: wait for its first page.
        for (int i = 0; i < 20 && find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?") == null; i++) idle();
        return activity;
    }

    private static void store(String uid, String title) {
        QuestionModel question = new QuestionModel();
        question.setUid(uid);
        question.setUserUid("asker");
        question.setUsername("asker");
        question.setTitle(title);
        question.setUnixTimestamp(System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document(uid).set(question);
    }

    private static void idle() throws InterruptedException {
        TestApp.idle(20, 30);
    }
}
