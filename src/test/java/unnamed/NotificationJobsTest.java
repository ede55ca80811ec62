/*
 * Robolectric tests of MainActivity's end panel, which lists notifications. Each test seeds
 * Firebase Auth, Firestore and the app's in-memory user or award caches before the activity is
 * built. The first checks the unread badge on two tab headers, the full list, the row layout and
 * the panel's placement, then the Mention tab's filter, a live update and a pull-to-refresh. The
 * second checks that an award notification is listed. Both open the panel through the Home
 * header's forwardIcon and read what it shows through shownList.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.texts;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.notification.remote.NotificationPayload;
import com.evrovan.erudirereader.model.user.remote.AwardModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The bell of the main screen opens the notification panel, which lists the user's notifications. */
@RunWith(AppRunner.class)
public class NotificationJobsTest {

    @Test
    public void bellShowsTheUsersNotificationsAndTheMentionTabOnlyMentions() throws Exception {
        StoreAssume.nativeStore();
        Application app = RuntimeEnvironment.getApplication();
        TestApp.startWorkManager();
        // Account creation returns a task; the idle that follows lets it finish, so
        // FirebaseAuth.getUid is set before the documents are keyed by it.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        UserModel me = new UserModel();
        me.setUid(FirebaseAuth.getInstance().getUid());
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        AppContainer.getInstance().getUserCacheManger().addCache(me);
        // notificationCount starts at 2; the later update to 3 is what the badges must show, so a
        // badge still reading the seeded value fails.
        FirebaseFirestore.getInstance().collection("UserSetting").document(me.getUid()).set(Collections.singletonMap("notificationCount", 2));
        NotificationPayload follow = new NotificationPayload(NotificationPayload.NOTIFY_TYPE_FOLLOWER);
        follow.setUid("n1");
        UserModel ada = new UserModel();  // the follower, who has no picture
        ada.setUid("ada1");
        ada.setUsername("Ada");
        // The follower exists only in the user cache, never in Users, and has no picture, so the
        // row's avatar is expected to fall back to its placeholder, which is checked below.
        AppContainer.getInstance().getUserCacheManger().addCache(ada);
        follow.setUserUid(ada.getUid());
        follow.setMessage("Ada started following you");
        follow.setUnixTimestamp(DateUtils.unixSeconds());
        // Both notifications go to AppUtils.notificationsPath(), the same path the test later
        // updates and adds to.
        FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath()).document("n1").set(follow);
        NotificationPayload mention = new NotificationPayload(NotificationPayload.NOTIFY_TYPE_MENTIONING);
        mention.setUid("n2");
        mention.setMessage("Ada mentioned you in a post");
        // The mention is both of the mentioning type and flagged with setMentioning(true); the
        // follow notification has neither, which is what the Mention tab must filter on.
        mention.setMentioning(true);
        mention.setUnixTimestamp(DateUtils.unixSeconds() - 60);  // the oldest row
        FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath()).document("n2").set(mention);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(main.findViewById(R.id.book));
        shadowOf(Looper.getMainLooper()).idle();
        // The Paths fragment is taken from the pager adapter at the pager's current item, after
        // the book tap has selected that tab.
        PathsFragment paths = (PathsFragment) main.getPagerAdapter().getFragment(main.binding.viewPager.getCurrentItem());
        // a notification arrives while the reader is on a page pushed on the Paths tab (the library):
        // back on the tab's root page, the unread badge shows its count
        TestApp.tap(paths.binding.header.viewModelBinding.menuIcon);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(main.getStartPanel().binding.libraryItem);
        TestApp.idleClock(20, 50);
        FirebaseFirestore.getInstance().collection("UserSetting").document(me.getUid()).update("notificationCount", 3);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(paths.binding.header.viewModelBinding.backIcon);
        TestApp.idleClock(20, 50);
        // isShown is true only when the view and every ancestor are visible, so a hidden header
        // fails this as well as a wrong count.
        assertTrue(paths.binding.header.statusView.isShown() && "3".contentEquals(paths.binding.header.statusView.getText()));
        TestApp.tap(main.findViewById(R.id.feed));  // the Home tab's header shows the count beside its bell too
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getPagerAdapter().getFragment(main.binding.viewPager.getCurrentItem());
        assertTrue(home.binding.header.statusView.isShown() && "3".contentEquals(home.binding.header.statusView.getText()));
        TestApp.tap(home.binding.header.viewModelBinding.forwardIcon);
        // idleFor advances the paused looper's clock by two seconds, running delayed posts as well
        // as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String all = shownList(main);
        // The list text is passed as the message so a failure prints what the panel did show.
        assertTrue(all, all.contains("Ada started following you") && all.contains("Ada mentioned you in a post"));
        // Row 0 is the follow notification: it is sixty seconds newer than the mention, and it is
        // the one with a sender whose avatar is checked.
        View row = main.getEndPanel().binding.recyclerView.getChildAt(0), text = row.findViewById(R.id.message);
        int[] at = new int[2];  // the row's text wraps within the panel, its sender's initials beside it
        text.getLocationOnScreen(at);
        // The text's right edge, its screen x plus its width, must not pass the decor view's
        // width.
        assertTrue(at[0] + text.getWidth() <= main.getWindow().getDecorView().getWidth()
                && ((SimpleDraweeView) row.findViewById(R.id.avatar)).getHierarchy().hasPlaceholderImage());
        Rect tab = new Rect(), centre = new Rect();  // the panel lies beside the centre panel's edge, its tabs uncovered
        main.getEndPanel().binding.tabLayout.getTabAt(0).view.getGlobalVisibleRect(tab);
        main.binding.centerPanel.getGlobalVisibleRect(centre);
        // Rect.intersects is true only for a real overlap, so a tab sharing an edge with the
        // centre panel still passes.
        assertTrue(tab + " under " + centre, !Rect.intersects(tab, centre));

        // The message changes before the Mention tab is opened, so the tab must show the rewritten
        // text and not the one loaded earlier.
        FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath()).document("n2")
                .update("message", "Ada mentioned you in a comment");  // the server rewrites the mention
        TestApp.tap(main.getEndPanel().binding.tabLayout.getTabAt(1).view);  // the Mention tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String mentions = shownList(main);
        assertTrue(mentions, mentions.contains("Ada mentioned you in a comment") && !mentions.contains("Ada started following you"));

        // The same payload object is reused, so its type, mentioning flag and timestamp carry
        // over; only uid, message and read change before it is stored as the new document n3.
        mention.setUid("n3");
        mention.setMessage("Ada mentioned you again");  // a new mention, read on another device (so it
        mention.setRead(true);                           // reloads nothing itself); the reader pulls the list
        FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath()).document("n3").set(mention);
        TestApp.pull(main.getEndPanel().binding.swipeRefresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // shownList is read twice, once for the message and once for the check, both after the
        // same idle.
        assertTrue(shownList(main), shownList(main).contains("Ada mentioned you again"));
    }

    /** An award notification whose text doesn't name its award is listed, as the others are. */
    @Test
    public void anAwardNotificationNotNamingItsAwardIsListed() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        shadowOf(Looper.getMainLooper()).idle();
        UserModel me = new UserModel();
        me.setUid(FirebaseAuth.getInstance().getUid());
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        AppContainer.getInstance().getUserCacheManger().addCache(me);
        AwardModel award = new AwardModel();  // the award, known on the device
        award.setUid("award1");
        award.setTitle("Bookworm");
        // The award exists only in the award cache, under award1, the id the notification's
        // payload uid points to.
        AppContainer.getInstance().getAwardCacheManger().addCache(award);
        NotificationPayload earned = new NotificationPayload(NotificationPayload.NOTIFY_TYPE_AWARD);
        earned.setUid("n1");
        earned.setPayloadUid("award1");
        // The message does not contain the award's title, Bookworm.
        earned.setMessage("You earned a new badge");
        earned.setUnixTimestamp(DateUtils.unixSeconds());
        FirebaseFirestore.getInstance().collection(AppUtils.notificationsPath()).document("n1").set(earned);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(main.findViewById(R.id.feed));
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) main.getPagerAdapter().getFragment(main.binding.viewPager.getCurrentItem());
        // The panel is opened straight from the Home header, without the badge steps of the first
        // test.
        TestApp.tap(home.binding.header.viewModelBinding.forwardIcon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shownList(main), shownList(main).contains("You earned a new badge"));
    }

    /**
     * Reads only the end panel's recycler view, so text elsewhere in the window, such as headers
     * or tabs, cannot satisfy a contains check.
     */
    private static String shownList(MainActivity main) {
        return texts(main.getEndPanel().binding.recyclerView);
    }
}
