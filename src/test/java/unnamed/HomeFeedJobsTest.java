package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.collectTexts;
import static org.robolectric.Shadows.shadowOf;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.feeds.create_post.CreatePostActivity;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.user.remote.UserSettingModel;
import com.google.firebase.firestore.FirebaseFirestore;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.evrovan.erudirereader.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The Home tab opens on the reader's feed, which shows the posts, comments and levels fanned out to the reader, and the reader's own new post at its top. */
@RunWith(AppRunner.class)
public class HomeFeedJobsTest {

    @Test
    public void homeTabShowsThePostInTheReadersFeed() throws Exception {
        String uid = signInReader();
        storeAuthor();
        storePostInFeedOf(uid);
        CommentModel comment = new CommentModel();  // a comment fanned out to the reader too
        comment.setUid("comment1");
        comment.setUserUid("author1");
        comment.setUsername("ada");
        comment.setContextUid("post1");
        comment.setContentSource("Posts");
        comment.setComment("A fine start");
        FirebaseFirestore.getInstance().collection("Comments").document("comment1").set(comment);
        FirebaseFirestore.getInstance().collection("Feeds").document("feed2").set(feed("feed2", uid, "Comments", "comment1", 111));

        MainActivity activity = openHome();

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertEquals(texts.toString(), 2, texts.toString().split("Reading is a journey\n", -1).length);  // the body shown once
        assertTrue(texts.toString(), texts.toString().contains("commented on a post"));
    }

    @Test
    public void pullToRefreshShowsAPostFannedOutSinceTheFeedOpened() throws Exception {
        String uid = signInReader();
        storePostInFeedOf(uid);
        MainActivity activity = openHome();
        storePostInFeedOf(uid, "post2", "feed3", "A second journey");  // ada posts again, fanned out to the reader

        TestApp.pull(TestApp.find(activity.getWindow().getDecorView(), "Reading is a journey"));
        TestApp.idleClock(20, 50);

        assertTrue(TestApp.shownTexts(activity.getWindow().getDecorView()).contains("A second journey"));
    }

    @Test
    public void scrollingToTheEndOfTheFeedAddsTheNextPageAndASwipeStartsOver() throws Exception {
        String uid = signInReader();
        for (int i = 1; i <= 40; i++) {  // 40 posts of ada's, post 1 the oldest; a page holds 20, the third is empty
            UserPostModel post = new UserPostModel();
            post.setUid("post" + i);
            post.setUserUid("author1");
            post.setUsername("ada");
            post.setBody("Journey " + i);
            FirebaseFirestore.getInstance().collection("Posts").document("post" + i).set(post);
            FeedsModel feed = feed("feed" + i, uid, "Posts", "post" + i, FeedsModel.FEED_TYPE_POST);
            feed.setUnixTimestamp(i);
            FirebaseFirestore.getInstance().collection("Feeds").document("feed" + i).set(feed);
        }
        MainActivity activity = openHome();

        View row = TestApp.find(activity.getWindow().getDecorView(), "Journey 40");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row;
        for (int i = 0; i < 20; i++) TestApp.swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);  // the reader scrolls to the end
        assertTrue(TestApp.shownTexts(activity.getWindow().getDecorView()).contains("Journey 1\n"));
        for (int i = 0; i < 20; i++) TestApp.swipe(list, 0.5f, 0.1f, 0.5f, 0.9f);  // and back to the top: the first page is still there
        assertTrue(TestApp.shownTexts(activity.getWindow().getDecorView()).contains("Journey 40\n"));

        TestApp.pull(list);
        TestApp.idleClock(20, 50);
        assertEquals(20, list.getAdapter().getItemCount());  // the first page again, once
        for (int i = 0; i < 20; i++) TestApp.swipe(list, 0.5f, 0.9f, 0.5f, 0.1f);  // and the end again: the next page too
        assertTrue(TestApp.shownTexts(activity.getWindow().getDecorView()).contains("Journey 1\n"));
    }

    @Test
    public void homeFeedShowsALevelUpRowWithTheLevelMessage() throws Exception {
        String uid = signInReader();
        storeAuthor();
        FeedsModel feed = feed("feed1", uid, "Users", "author1", FeedsModel.FEED_TYPE_LEVEL);
        feed.setUsername("ada");
        feed.setMetadata(Collections.singletonMap("level", 3L));
        FirebaseFirestore.getInstance().collection("Feeds").document("feed1").set(feed);
        // The reader has profile updates (levels) on in the feed settings; they are off by default.
        ThemeUtils.getInstance(RuntimeEnvironment.getApplication()).feedPrefs.edit()
                .putBoolean(UserSettingModel.ProfileUpdate, true).commit();

        MainActivity activity = openHome();

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().toLowerCase().contains("ada has reached a new level!"));
        assertTrue(texts.toString(), texts.toString().contains("2 more level to silver badge"));
    }

    @Test
    public void homeFeedListsAProfilePhotoUpdateWithoutANameChange() throws Exception {
        String uid = signInReader();
        storeAuthor();
        FeedsModel feed = feed("feed1", uid, "Users", "author1", FeedsModel.FEED_TYPE_PROFILE_UPDATES);
        feed.setUsername("ada");
        feed.setMetadata(new java.util.HashMap<>(java.util.Map.of("oldAvatar", "a.png", "newAvatar", "b.png")));
        FirebaseFirestore.getInstance().collection("Feeds").document("feed1").set(feed);
        ThemeUtils.getInstance(RuntimeEnvironment.getApplication()).feedPrefs.edit()
                .putBoolean(UserSettingModel.ProfileUpdate, true).commit();

        assertTrue(TestApp.shownTexts(openHome().getWindow().getDecorView()).contains("profile photo updated"));
    }

    @Test
    public void writeAboutReferenceFromAPostsMenuOpensAPostWithItsLink() throws Exception {
        String uid = signInReader();
        storePostInFeedOf(uid);

        MainActivity activity = openHome();
        View row = TestApp.find(activity.getWindow().getDecorView(), "Reading is a journey");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        TestApp.tap(row.findViewById(R.id.moreOption));
        TestApp.idle();
        BaseFragment home = activity.getPagerUtils().getCurrentFragment();  // the feed, whose rows' menus it holds
        View item = TestApp.find(((DialogFragment) home.getChildFragmentManager().findFragmentByTag("BottomSheetMenu"))
                .getDialog().getWindow().getDecorView(), "Write about reference");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        TestApp.tap(item);  // the menu hands the post's link and owner on as a map
        TestApp.idle();

        CreatePostFragment page = (CreatePostFragment) activity.getPagerUtils().getCurrentFragment();
        assertEquals(Arrays.asList("https://erudire.example/p/post1"), page.getViewModel().getPostModel().getReferenceLink());
    }

    @Test
    public void postWrittenFromThePlusButtonLeadsTheHomeFeed() throws Exception {
        String uid = signInReader();
        storePostInFeedOf(uid);
        MainActivity activity = openHome();
        TestApp.tap(activity.findViewById(R.id.add));
        TestApp.idle();
        TestApp.tap(TestApp.findInDialogs(activity, "Create a post"));
        TestApp.idle();

        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;  // the composer opens over Home
        main.pause().stop();
        ActivityController<CreatePostActivity> opened = Robolectric.buildActivity(CreatePostActivity.class, request);
        shadowOf(opened.get()).setCallingActivity(activity.getComponentName());
        CreatePostActivity composer = opened.setup().get();
        TestApp.idle();
        CreatePostFragment page = (CreatePostFragment) composer.getSupportFragmentManager().findFragmentById(R.id.container);
        ((PostFragment) page.getChildFragmentManager().getFragments().get(0)).binding.mainInput.setText("My first post");
        TestApp.tap(page.binding.postButton);
        TestApp.idleClock(20, 50);
        opened.pause().stop().destroy();  // the composer closes, back to Home
        shadowOf(activity).receiveResult(request, shadowOf(composer).getResultCode(), shadowOf(composer).getResultIntent());
        main.restart().resume();
        TestApp.idleClock(20, 50);

        RecyclerView list = ((HomeFeedFragment) activity.getPagerUtils().getCurrentFragment()).binding.recyclerView;
        TestApp.drawFrame(activity.getWindow().getDecorView());
        assertTrue(TestApp.shownTexts(list.getChildAt(0)).contains("My first post"));
        assertTrue(TestApp.shownTexts(list.getChildAt(1)).contains("Reading is a journey"));
        assertTrue(((FeedPostViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding.menuImage.isEnabled());  // uploaded: its options, not the spinner
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2400dp") // tall enough that every listed reader's row is laid out (as FindFriendsJobsTest)
    public void findFriendsOpenedOnHomeListsTheNewestReaders() throws Exception {
        AppContainer.getInstance().getUserCacheManger().clearAll();  // a fresh install: no readers cached (as FindFriendsJobsTest)
        PublicationRepository.instance = null;
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        UserModel finder = TestApp.signIn("finder@example.com", "Finder");  // signed up now: her profile in Users and in the user cache
        finder.setTimestamp(new java.util.Date());
        FirebaseFirestore.getInstance().collection("Users").document(finder.getUid()).set(finder);
        UserModel grace = new UserModel();  // a reader who joined a day before her
        grace.setUid("reader1");
        grace.setUsername("Grace");
        grace.setTimestamp(new java.util.Date(finder.getTimestamp().getTime() - 86_400_000L));
        FirebaseFirestore.getInstance().collection("Users").document("reader1").set(grace);
        MainActivity activity = openHome();

        // What the feed's suggested-users row (AppUtils, type 1111) does when its link is tapped; no feed query returns that row.
        activity.openFragment(FindFriendsFragment.class, null);
        TestApp.idleClock(20, 50);

        BaseFragment page = activity.getPagerUtils().getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof FindFriendsFragment);
        String shown = TestApp.shownTexts(page.getView());
        assertTrue(shown, shown.contains("Grace\n"));
    }

    private ActivityController<MainActivity> main;

    /** A signed-in reader (the store's native library present, WorkManager on a direct executor); her uid. */
    private static String signInReader() {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        return TestApp.signIn("reader@example.com", "reader").getUid();
    }

    /** The main screen, started from the launcher, on its Home feed. */
    private MainActivity openHome() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idleClock(20, 50);
        return main.get();
    }

    @After
    public void closeMain() {
        if (main != null) main.pause().stop().destroy();
    }

    private static void storeAuthor() {
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
    }

    /** Ada's post "Reading is a journey" (with its share link), fanned out to the reader {@code uid} as feed1. */
    private static void storePostInFeedOf(String uid) {
        storePostInFeedOf(uid, "post1", "feed1", "Reading is a journey");
    }

    /** Ada's post {@code postUid} saying {@code body} (with its share link), fanned out to the reader {@code uid} as {@code feedUid}. */
    private static void storePostInFeedOf(String uid, String postUid, String feedUid, String body) {
        UserPostModel post = new UserPostModel();
        post.setUid(postUid);
        post.setUserUid("author1");
        post.setUsername("ada");
        post.setBody(body);
        post.setShareLink("https://erudire.example/p/" + postUid);
        FirebaseFirestore.getInstance().collection("Posts").document(postUid).set(post);
        FirebaseFirestore.getInstance().collection("Feeds").document(feedUid).set(feed(feedUid, uid, "Posts", postUid, FeedsModel.FEED_TYPE_POST));
    }

    /** A feed entry of ada's (author1) {@code source}/{@code contentUid} for the reader {@code recipient}. */
    private static FeedsModel feed(String uid, String recipient, String source, String contentUid, int type) {
        FeedsModel feed = new FeedsModel();
        feed.setUid(uid);
        feed.setUserUid("author1");
        feed.setRecipient(recipient);
        feed.setContentUid(contentUid);
        feed.setContentSource(source);
        feed.setFeedType(type);
        return feed;
    }
}
