package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.discussion.remote.QuestionModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the main screen's Q&A tab lists the questions asked. */
@RunWith(AppRunner.class)
public class QuestionListJobsTest {

    @Test
    public void qaTabListsTheQuestions() throws Exception {
        StoreAssume.nativeStore();
        Executor direct = Runnable::run;
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(direct).build(), new WorkManagerTaskExecutor(direct), true));
        FirebaseAuth.getInstance().signInAnonymously();
        QuestionModel question = new QuestionModel();
        question.setUid("q1");
        question.setUserUid("asker");
        question.setTitle("Who Wrote Beowulf?");
        question.setUnixTimestamp(System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection(DiscussionRepository.COLLECTION).document("q1").set(question);
        idle();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.discussionQA).performClick();
        // The list reads the store on a worker thread: wait for its first page.
        for (int i = 0; i < 20 && find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?") == null; i++) idle();

        assertNotNull(find(activity.getWindow().getDecorView(), "Who Wrote Beowulf?"));
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
