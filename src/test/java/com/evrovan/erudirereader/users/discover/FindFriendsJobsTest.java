package com.evrovan.erudirereader.users.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.collectTexts;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Find friends lists the other readers to follow, each with a follow button, on its first page. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h2400dp") // tall enough that every listed reader's row is laid out
public class FindFriendsJobsTest {

    @Test
    public void findFriendsListsReaders() throws Exception {
        UserModel finder = signUpFinderOnAFreshInstall();
        UserModel reader = new UserModel();
        reader.setUid("reader1");
        reader.setUsername("Grace");
        reader.setTimestamp(new Date(finder.getTimestamp().getTime() - 86_400_000L)); // joined a day before her
        FirebaseFirestore.getInstance().collection("Users").document("reader1").set(reader);

        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        // The page loads when the system reports the network (the screen listens from onResume).
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < 100 && texts.indexOf("Grace\n") < 0; i++) {  // the store's reads run on worker threads
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts.setLength(0);
            collectTexts(activity.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.toString().contains("Grace\n"));
        // One follow button, Grace's: the list also holds the finder herself ("New To ..." keeps her), with none.
        assertEquals(texts.toString(), 1, texts.toString().split("\nFollow\n", -1).length - 1);
    }

    @Test
    public void pullShowsAReaderWhoJoinedSinceTheListLoaded() throws Exception {
        UserModel finder = signUpFinderOnAFreshInstall();
        View row = openFindFriendsUntilShown("Finder");
        UserModel newcomer = new UserModel();  // joins while the list is open
        newcomer.setUid("reader2");
        newcomer.setUsername("Hedy");
        newcomer.setTimestamp(new Date(finder.getTimestamp().getTime() + 60_000L));
        FirebaseFirestore.getInstance().collection("Users").document("reader2").set(newcomer);

        View window = row.getRootView();  // the row itself may be rebound elsewhere by the pull
        TestApp.pull(row);
        TestApp.idleClock(20, 50);

        assertTrue(TestApp.shownTexts(window).contains("Hedy\n"));
    }

    /** The phone's contacts (ContactsContract's provider): ten friends not on the app, then Ada's e-mail. */
    public static class PhoneContacts extends ContentProvider {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < 10; i++) cursor.addRow(new Object[]{"friend" + i + "@example.com", "Friend " + i});  // one lookup takes ten e-mails
            cursor.addRow(new Object[]{"ada@example.com", "Ada Phone"});
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contactsButtonListsUsersAmongThePhonesContacts() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("finder@example.com", "Finder");
        UserModel ada = new UserModel();
        ada.setUid("ada1");
        ada.setUsername("ada");
        ada.setEmail("ada@example.com");
        FirebaseFirestore.getInstance().collection("Users").document("ada1").set(ada);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);

        FindFriendsActivity friends = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(TestApp.find(friends.getWindow().getDecorView(), "Contacts"));
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class, shadowOf(friends).getNextStartedActivity()).setup().get();
        // The page asks for the contacts; the reader allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestApp.idle();
        String shown = TestApp.shownTexts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("ada\n") && shown.contains("Ada Phone from contacts") && shown.contains("Friend 9\n"));  // and every invite row
        // Facebook friends, with no Facebook sign-in here, shows its empty state.
        TestApp.tap(TestApp.find(friends.getWindow().getDecorView(), "Facebook friends"));
        assertTrue(TestApp.shownTexts(Robolectric.buildActivity(FragmentActivity.class, shadowOf(friends).getNextStartedActivity()).setup().get().getWindow().getDecorView()).contains("friends not available"));
    }

    @Test
    public void shareIconStartsTheShareChooserWithoutCrashing() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("finder@example.com", "Finder");
        ActivityController<FindFriendsActivity> controller = Robolectric.buildActivity(FindFriendsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View header = (View) TestApp.find(controller.get().getWindow().getDecorView(), "Invite friends and earn ecoins").getParent();
        // The view model starts the chooser from the application: it threw AndroidRuntimeException
        // (an activity started outside an activity without a new task). Where the chooser lands
        // depends on which Application the view model holds, which Robolectric keeps from an
        // earlier test when tests share a run, so only the click itself is checked.
        TestApp.tap(header.findViewById(com.evrovan.erudirereader.R.id.shareIcon));
        controller.pause().stop().destroy();
    }

    /**
     * A fresh install (no readers cached on the device or in the repository, both outliving each test's Firestore, and
     * no "no follow on the server" marks, as a new process), then the finder signed up as the sign-in leaves her: her
     * profile, stamped now, in Users and in the app's user cache.
     */
    private static UserModel signUpFinderOnAFreshInstall() {
        StoreAssume.nativeStore();
        unnamed.AppContainer.getInstance().getUserCacheManger().clearAll();
        unnamed.PublicationRepository.instance = null;
        unnamed.VoteLockStore.getInstance().clear();
        UserModel finder = TestApp.signIn("finder@example.com", "Finder");
        finder.setTimestamp(new Date());
        FirebaseFirestore.getInstance().collection("Users").document(finder.getUid()).set(finder);
        return finder;
    }

    /** Opens find friends, which loads when the system reports the network, and returns the view showing {@code text} once it is listed. */
    private static View openFindFriendsUntilShown(String text) throws InterruptedException {
        FindFriendsActivity activity = Robolectric.buildActivity(FindFriendsActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {  // the store's reads run on worker threads
            TestApp.idle(1, 50);
            shown = TestApp.find(activity.getWindow().getDecorView(), text);
        }
        return shown;
    }

    /** Opens find friends, by the screen, on a list with zainab_bello (followed on another phone when followedElsewhere: the follow on the server only) and returns her row's follow button. */
    private static android.widget.Button zainabsFollowButton(boolean followedElsewhere) throws Exception {
        UserModel finder = signUpFinderOnAFreshInstall();
        String me = finder.getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel zainab = new UserModel();
        zainab.setUid("u_zainab");
        zainab.setUsername("zainab_bello");
        zainab.setTimestamp(new Date(finder.getTimestamp().getTime() - 86_400_000L));
        store.collection("Users").document("u_zainab").set(zainab);
        if (followedElsewhere) store.collection("Users/" + me + "/Following").document("u_zainab").set(new FollowUsers("u_zainab", FollowUsers.Following, me));

        View name = openFindFriendsUntilShown("zainab_bello");
        while (name.findViewById(com.evrovan.erudirereader.R.id.followButton) == null) name = (View) name.getParent();
        return name.findViewById(com.evrovan.erudirereader.R.id.followButton);
    }

    @Test
    public void followButtonShowsTheFollowAndASecondTouchUndoesIt() throws Exception {
        android.widget.Button follow = zainabsFollowButton(false);
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        for (String shown : new String[] {"Following", "Follow"}) {  // a touch follows her, a second stops following
            TestApp.touch(follow);
            TestApp.idle();
            com.google.android.gms.tasks.Task<?> stored = store.collection("Users/" + FirebaseAuth.getInstance().getUid() + "/Following").document("u_zainab").get();
            TestApp.idle(1, 50);
            assertEquals(shown.equals("Following"), ((com.google.firebase.firestore.DocumentSnapshot) stored.getResult()).exists());
            assertEquals(shown, follow.getText().toString());
        }
    }

    @Test
    public void aFollowMadeOnAnotherPhoneReadsFollowing() throws Exception {
        assertEquals("Following", zainabsFollowButton(true).getText().toString());
    }
}
