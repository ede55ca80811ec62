package unnamed;

import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.collectTexts;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Job 9: a level reached (feed type 555) shows in the reader's Home feed as the level-up row, with the level message. */
@RunWith(AppRunner.class)
public class LevelUpFeedJobsTest {

    @Test
    public void homeFeedShowsALevelUpRowWithTheLevelMessage() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12")
                .getResult().getUser().getUid();
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        FeedsModel feed = new FeedsModel();
        feed.setUid("feed1");
        feed.setUserUid("author1");
        feed.setUsername("ada");
        feed.setRecipient(uid);
        feed.setContentUid("author1");
        feed.setContentSource("Users");
        feed.setFeedType(FeedsModel.FEED_TYPE_LEVEL);
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("level", 3L);
        feed.setMetadata(metadata);
        FirebaseFirestore.getInstance().collection("Feeds").document("feed1").set(feed);
        // The reader has profile updates (levels) on in the feed settings; they are off by default.
        ThemeUtils.getInstance(RuntimeEnvironment.getApplication()).feedPrefs.edit()
                .putBoolean(UserSettingModel.ProfileUpdate, true).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleClock(20, 50);

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().toLowerCase().contains("ada has reached a new level!"));
        assertTrue(texts.toString(), texts.toString().contains("2 more level to silver badge"));
    }
}
