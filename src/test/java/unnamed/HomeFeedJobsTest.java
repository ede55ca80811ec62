package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 9: the Home tab opens on the reader's feed, which shows the posts fanned out to the reader. */
@RunWith(AppRunner.class)
public class HomeFeedJobsTest {

    @Test
    public void homeTabShowsThePostInTheReadersFeed() throws Exception {
        StoreAssume.nativeStore();
        Executor direct = Runnable::run;
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                new Configuration.Builder().setExecutor(direct).build(), new WorkManagerTaskExecutor(direct), true));
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12")
                .getResult().getUser().getUid();
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        UserPostModel post = new UserPostModel();
        post.setUid("post1");
        post.setUserUid("author1");
        post.setUsername("ada");
        post.setBody("Reading is a journey");
        FirebaseFirestore.getInstance().collection("Posts").document("post1").set(post);
        FeedsModel feed = new FeedsModel();
        feed.setUid("feed1");
        feed.setUserUid("author1");
        feed.setRecipient(uid);
        feed.setContentUid("post1");
        feed.setContentSource("Posts");
        feed.setFeedType(666);
        FirebaseFirestore.getInstance().collection("Feeds").document("feed1").set(feed);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Reading is a journey"));
    }

    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
