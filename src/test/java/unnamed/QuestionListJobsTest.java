package unnamed;

import static org.junit.Assert.assertNotNull;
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

/** Job 16: the main screen's Q&A tab lists the questions asked. */
@RunWith(AppRunner.class)
public class QuestionListJobsTest {

    @Test
    public void qaTabListsTheQuestions() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        TestApp.signIn("reader@example.com", "reader");
        QuestionModel question = new QuestionModel();
        question.setUid("q1");
        question.setUserUid("asker");
        question.setTitle("Who Wrote Beowulf?");
        question.setUnixTimestamp(System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q1").set(question);
        idle();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TestApp.tap(activity.findViewById(R.id.discussionQA));
        // The list reads the store on a worker thread: wait for its first page.
        for (int i = 0; i < 20 && find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?") == null; i++) idle();

        assertNotNull(find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?"));
    }

    private static void idle() throws InterruptedException {
        TestApp.idle(20, 30);
    }
}
