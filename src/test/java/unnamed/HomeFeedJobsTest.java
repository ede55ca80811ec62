package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.collectTexts;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.firebase.firestore.FirebaseFirestore;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Job 9: the Home tab opens on the reader's feed, which shows the posts, comments and levels fanned out to the reader. */
@RunWith(AppRunner.class)
public class HomeFeedJobsTest {

    @Test
    public void homeTabShowsThePostInTheReadersFeed() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        String uid = TestApp.signIn("reader@example.com", "reader").getUid();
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
        CommentModel comment = new CommentModel();  // a comment fanned out to the reader too
        comment.setUid("comment1");
        comment.setUserUid("author1");
        comment.setUsername("ada");
        comment.setContextUid("post1");
        comment.setContentSource("Posts");
        comment.setComment("A fine start");
        FirebaseFirestore.getInstance().collection("Comments").document("comment1").set(comment);
        FeedsModel commentFeed = new FeedsModel();
        commentFeed.setUid("feed2");
        commentFeed.setUserUid("author1");
        commentFeed.setRecipient(uid);
        commentFeed.setContentUid("comment1");
        commentFeed.setContentSource("Comments");
        commentFeed.setFeedType(111);
        FirebaseFirestore.getInstance().collection("Feeds").document("feed2").set(commentFeed);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.idleClock(20, 50);

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Reading is a journey"));
        assertTrue(texts.toString(), texts.toString().contains("commented on a post"));
    }

    @Test
    public void homeFeedShowsALevelUpRowWithTheLevelMessage() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        String uid = TestApp.signIn("reader@example.com", "reader").getUid();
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
        feed.setMetadata(Collections.singletonMap("level", 3L));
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

    @Test
    public void writeAboutReferenceFromAPostsMenuOpensAPostWithItsLink() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        String uid = TestApp.signIn("reader@example.com", "reader").getUid();
        UserPostModel post = new UserPostModel();
        post.setUid("post1");
        post.setUserUid("author1");
        post.setUsername("ada");
        post.setBody("Reading is a journey");
        post.setShareLink("https://erudire.example/p/post1");
        FirebaseFirestore.getInstance().collection("Posts").document("post1").set(post);
        FeedsModel feed = new FeedsModel();
        feed.setUid("feed1");
        feed.setUserUid("author1");
        feed.setRecipient(uid);
        feed.setContentUid("post1");
        feed.setContentSource("Posts");
        feed.setFeedType(FeedsModel.FEED_TYPE_POST);
        FirebaseFirestore.getInstance().collection("Feeds").document("feed1").set(feed);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestApp.idleClock(20, 50);
        View row = TestApp.find(activity.getWindow().getDecorView(), "Reading is a journey");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.moreOption).performClick();
        TestApp.idle();
        BaseFragment home = activity.getPagerUtils().getCurrentFragment();  // the feed, whose rows' menus it holds
        View item = TestApp.find(((DialogFragment) home.getChildFragmentManager().findFragmentByTag("BottomSheetMenu"))
                .getDialog().getWindow().getDecorView(), "Write about reference");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();  // the menu hands the post's link and owner on as a map
        TestApp.idle();

        CreatePostFragment page = (CreatePostFragment) activity.getPagerUtils().getCurrentFragment();
        assertEquals(Arrays.asList("https://erudire.example/p/post1"), page.getViewModel().getPostModel().getReferenceLink());
        controller.pause().stop().destroy();
    }
}
