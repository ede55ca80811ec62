/*
 * Drives the app under Robolectric through the missions page, using a Firestore store seeded
 * within each test, and checks both the screen and the stored documents. The first test seeds a
 * user, a mission and the user's completed progress document. It goes from Home through the start
 * panel to Missions, taps Collect and then the row again, and reads back the Rewards
 * subcollection, the user's ecoins field and the wallet screen. The second opens the reward centre
 * sheet and checks that it joins, and after a back press leaves, the activity view model's
 * userListeners. The activity controllers are kept in fields so tearDown can shut down whichever
 * were built.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.mission.remote.MissionModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.wallet.WalletActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The missions page lists the missions; tapping a completed one has its reward granted
 * and added to the reader's balance, once. */
@RunWith(AppRunner.class)
public class MissionJobsTest {
    /**
     * Held as fields rather than locals so tearDown can reach them; wallet stays null in the sheet
     * test, which never builds one.
     */
    private ActivityController<MainActivity> missions;
    private ActivityController<WalletActivity> wallet;

    @Test
    public void completedMissionRewardIsGrantedOnce() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        // The uid returned here keys the Users document, the progress document's id and the
        // Rewards lookup below.
        String uid = TestApp.signIn("mission@example.com", "mission").getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel me = new UserModel();
        me.setUid(uid);
        store.collection("Users").document(uid).set(me);
        MissionModel mission = new MissionModel();
        mission.setUid("read10");
        mission.setReward(50);
        mission.setType(1);
        store.collection("Missions").document("read10").set(mission);
        MissionModel done = new MissionModel();
        // The progress document's id comes from getUserMissionUid on the mission id and the
        // reader's uid, and it is stored in the same Missions collection as the mission itself,
        // which is why the row count below must leave it out.
        done.setUid(MissionModel.getUserMissionUid("read10", uid));
        done.setUserUid(uid);
        done.setCompleted(true);
        store.collection("Missions").document(done.getUid()).set(done);

        // From the launcher: Home's menu opens the start panel, whose Missions item opens the missions page.
        missions = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = missions.get();
        HomeFragment home = TestApp.openStartPanelOnHome(activity);
        TestApp.tap(activity.getStartPanel().binding.missionsItem);
        TestApp.idleClock(20, 50);
        // The missions page is taken as the home fragment's current pager page once the clock has
        // advanced, not looked up in a fragment manager.
        MissionFragment page = (MissionFragment) home.getPagerUtils().getCurrentFragment();
        RecyclerView list = page.binding.listitemRecycler;
        MissionItemHolder row = null;
        int rows = 0;
        // Scans only the attached child views; with two Missions documents stored, exactly one
        // MissionItemHolder is expected, and it must be read10.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof MissionItemHolder) rows++;
            if (holder instanceof MissionItemHolder && "read10".equals(((MissionItemHolder) holder).binding.mission.getUid())) {
                row = (MissionItemHolder) holder;
            }
        }
        assertNotNull(row);
        assertEquals(1, rows);  // the reader's progress document is no mission of the list
        // The read10 mission document was saved without setCompleted; only the progress document
        // sets the flag true.
        assertEquals(true, row.binding.mission.isCompleted());
        // the page's two buttons float over the list (not above it) with their icons; the row's button collects
        assertTrue(page.binding.daliyMission.getTop() > list.getTop());
        assertNotNull(page.binding.rewardCenter.getDrawable());
        assertNotNull(page.binding.daliyMission.getDrawable());
        assertEquals("Collect", row.binding.collectReward.getText().toString());
        TestApp.tap(row.binding.collectReward);
        // Idling between the taps lets the first claim's callbacks finish, so the second tap meets
        // a reward already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(row.itemView);  // a second claim is refused, and the page says so
        shadowOf(Looper.getMainLooper()).idle();
        // The first argument is the failure message: every text in the window, so a failing run
        // prints what the page did say.
        assertNotNull(TestApp.texts(activity.getWindow().getDecorView()),
                TestApp.find(activity.getWindow().getDecorView(), "This mission's reward was already claimed"));

        // Task.getResult throws if the task has not completed, so each read idles the main looper
        // before reading its result.
        Task<QuerySnapshot> read = store.collection("Users").document(uid).collection("Rewards").get();
        shadowOf(Looper.getMainLooper()).idle();
        QuerySnapshot rewards = read.getResult();
        // One reward document after two taps shows that the second claim wrote nothing; its key
        // field names the mission, not the progress document.
        assertEquals(1, rewards.getDocuments().size());
        assertEquals("read10", rewards.getDocuments().get(0).getString("key"));
        // the mission's reward (type 1: ecoins) reached the reader's balance and the wallet shows it
        Task<DocumentSnapshot> account = store.collection("Users").document(uid).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The seeded user had no ecoins set, so the balance equals the single reward of 50;
        // getLong returns a Long, hence Long.valueOf for assertEquals.
        assertEquals(Long.valueOf(50), account.getResult().getLong("ecoins"));
        // The wallet is built only after the balance is stored, so its first load must already
        // show 50 ecoins.
        wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TestApp.texts(wallet.get().getWindow().getDecorView()), TestApp.find(wallet.get().getWindow().getDecorView(), "50 ecoins"));
    }

    /** The reward centre's sheet, opened from the missions page and closed again, no longer hears of her account's changes. */
    @Test
    public void closedRewardSheetStopsListeningForUserUpdates() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        // Here the profile returned by signIn is stored itself, instead of a new UserModel.
        UserModel me = TestApp.signIn("mission@example.com", "mission");
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        missions = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = missions.get();
        HomeFragment home = TestApp.openStartPanelOnHome(activity);
        TestApp.tap(activity.getStartPanel().binding.missionsItem);
        TestApp.idleClock(20, 50);
        MissionFragment page = (MissionFragment) home.getPagerUtils().getCurrentFragment();
        TestApp.tap(page.binding.rewardCenter);
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag in the missions page's child fragment manager, so it
        // must be shown from that page under that tag.
        RevealRewardFragment sheet = (RevealRewardFragment) page.getChildFragmentManager().findFragmentByTag("RevealRewardFragment");
        assertTrue(sheet.getDialog().isShowing());
        assertTrue(activity.getViewModel().userListeners.contains(sheet));

        // Closing goes through the dialog's back press, not a direct dismiss call.
        sheet.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.getViewModel().userListeners.contains(sheet));
    }

    @After
    public void tearDown() {
        // Controllers run pause, stop, destroy in lifecycle order; each null check skips an
        // activity the test never built.
        if (missions != null) missions.pause().stop().destroy();
        if (wallet != null) wallet.pause().stop().destroy();
    }
}
