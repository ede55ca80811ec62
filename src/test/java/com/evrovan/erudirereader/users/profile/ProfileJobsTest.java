/*
 * Robolectric tests of the Profile activity against the Firebase Auth, Firestore and Storage
 * backends set up by StoreAssume.nativeStore(). Each test seeds Users, Books or follow documents
 * and then opens Profile with the "User_UID_Extra" extra naming whose profile to show. The profile
 * page is reached through ProfileHost's child fragment manager at R.id.profileContainer. After
 * navigation the same container holds EditProfileScreen or CreatePostFragment, so the tests look
 * up that container again instead of keeping the old fragment. Outcomes are checked by reading
 * documents back from the store and by the texts the views show. Store reads complete off the main
 * thread, so the tests idle the main looper or poll with TestApp.idle before asserting.
 */
package com.evrovan.erudirereader.users.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.TestApp;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.follow.remote.FollowUsers;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.discover.FindFriendsActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppContainer;
import unnamed.CreatePostFragment;
import unnamed.EditProfileScreen;
import unnamed.MediaChooserDialog;
import unnamed.ProfileFragment;
import unnamed.ProfileHost;
import unnamed.TipViewHolder;

/** Another user's profile shows them and their books page by page, and following writes both follow links; editing your own, and its setup tips, the way into find friends. */
@RunWith(AppRunner.class)
public class ProfileJobsTest {

    @Test
    public void profileShowsUserAndFollowWritesLinks() throws Exception {
        StoreAssume.nativeStore();
        // Creating the account signs the viewer in; her uid is used in both follow paths checked
        // below.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("viewer@example.com", "secret12");
        String viewer = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel me = new UserModel();
        me.setUid(viewer);
        store.collection("Users").document(viewer).set(me);
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("Ada");
        author.setShortBio("Writes about engines");
        store.collection("Users").document("author1").set(author);
        for (int i = 1; i <= 27; i++) {  // 27 books of Ada's, book 1 the oldest; a page holds 20
            BooksModel book = new BooksModel();
            book.setUid("book" + i);
            book.setUserUid("author1");
            book.setTitle("Engines " + i);
            book.setPublish(true);
            // Timestamps run from 1 to 27. The test expects the newest first, so the first 20-book
            // page runs from 27 down to 8 and the second holds 7 down to 1; "Engines 1" appears
            // only once the second page is loaded.
            book.setUnixTimestamp(i);
            store.collection("Books").document("book" + i).set(book);
        }

        // author1 is not the signed-in viewer, so this is someone else's profile, which shows a
        // follow button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("User_UID_Extra", "author1");
        Profile activity = Robolectric.buildActivity(Profile.class, intent).setup().get();

        // Her Books tab adds the next page at its end and keeps the first
        View row = null;
        for (int i = 0; i < 40 && row == null; i++) {  // the first page arrives from the store's thread
            TestApp.idle(1, 50);
            // "Engines 27" is the newest book, so its appearance shows the first page has been
            // bound.
            row = TestApp.find(activity.getWindow().getDecorView(), "Engines 27");
        }
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView books = (RecyclerView) row;
        // Thirty scrolls of 2000 px each, with the clock advanced between them, move the list to
        // its end. This lets the next page be requested and bound before the check for "Engines
        // 1".
        for (int i = 0; i < 30; i++) {
            books.scrollBy(0, 2000);
            TestApp.idleClock(2, 20);
        }
        assertTrue(TestApp.shownTexts(books).contains("Engines 1\n"));
        // Scrolling back to the top checks that the first page was kept when the second was added,
        // not replaced by it.
        for (int i = 0; i < 30; i++) {
            books.scrollBy(0, -2000);
            TestApp.idleClock(2, 20);
        }
        assertTrue(TestApp.shownTexts(books).contains("Engines 27\n"));

        ProfileHost host = (ProfileHost) activity.getSupportFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.container);
        // The profile page is nested in ProfileHost's child fragment manager, not in the
        // activity's own.
        ProfileFragment page = (ProfileFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
        assertEquals("Writes about engines", page.binding.header.shortBioView.getText().toString());
        assertSame(page.binding.header.coverImageView, page.binding.header.coverImage);  // the view the fragment loads the cover into

        android.widget.Button follow = page.binding.header.followCard.card;
        assertTrue(follow.isShown());
        assertEquals("Follow", follow.getText().toString());
        TestApp.tap(follow);
        // Idling after the tap lets the follow writes run before the two reads below are issued.
        shadowOf(Looper.getMainLooper()).idle();
        // A follow writes two documents: the viewer under the author's Followers, and the author
        // under the viewer's Following.
        Task<DocumentSnapshot> follower = store.collection("Users/author1/Followers").document(viewer).get();
        Task<DocumentSnapshot> following = store.collection("Users/" + viewer + "/Following").document("author1").get();
        // This idle lets the read tasks complete; getResult on an unfinished Task throws
        // IllegalStateException.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(follower.getResult().exists());
        assertTrue(following.getResult().exists());
        assertEquals("Following", follow.getText().toString());
        // each count has its word under it
        assertEquals("0\nFollowing\n1\nFollowers\n", TestApp.shownTexts(page.binding.header.followingButton) + TestApp.shownTexts(page.binding.header.followersButton));
    }

    @Test
    public void aReaderWhoFollowsAdaElsewhereSeesFollowingOnHerProfile() throws Exception {
        StoreAssume.nativeStore();
        unnamed.VoteLockStore.getInstance().clear();  // the session's "no follow on the server" marks, as a new process
        String me = TestApp.signIn("viewer@example.com", "viewer").getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("Ada");
        store.collection("Users").document("author1").set(author);
        store.collection("Users/" + me + "/Following").document("author1").set(new FollowUsers("author1", FollowUsers.Following, me));  // only on the server

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("User_UID_Extra", "author1");
        Profile activity = Robolectric.buildActivity(Profile.class, intent).setup().get();
        // Idling lets the profile read the server-only follow document before the button is
        // checked.
        TestApp.idle();
        ProfileHost host = (ProfileHost) activity.getSupportFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.container);
        android.widget.Button follow = ((ProfileFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer)).binding.header.followCard.card;
        assertTrue(follow.isShown());
        // The label comes from the server document alone, since nothing was followed on this
        // device.
        assertEquals("Following", follow.getText().toString());
    }

    @Test
    public void editOwnProfileSavesNewName() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel me = new UserModel();
        me.setUid(uid);
        me.setUsername("Old Name");
        // The saved name "Old Name" is what the edit form should prefill.
        store.collection("Users").document(uid).set(me);

        // The uid is the signed-in user's own, so the profile shows an edit button instead of a
        // follow button.
        EditProfileScreen edit = openOwnEditForm(uid);
        assertEquals("Old Name", edit.binding.firstTextInput.getText().toString());
        TestApp.tap(edit.binding.coverFrame);  // the cover: its hint asks for a picture, a tap opens the picture chooser
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser dialog is found by its fragment tag, "MediaChooserDialog", in the edit
        // form's child manager.
        DialogFragment chooser = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("MediaChooserDialog");
        assertTrue(chooser.getDialog().isShowing());
        // Nothing is picked for the cover before the dialog closes.
        chooser.getDialog().onBackPressed();  // closed unpicked
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(edit.binding.avatarView);  // the avatar: a tap opens the chooser, a photo taken with the camera becomes the profile picture
        shadowOf(Looper.getMainLooper()).idle();
        // The avatar tap opens a new chooser under the same tag, which is looked up again here.
        MediaChooserDialog avatarChooser = (MediaChooserDialog) edit.getChildFragmentManager().findFragmentByTag("MediaChooserDialog");
        // This supplies a 40 by 40 blue image as the camera's result to the avatar chooser.
        TestApp.takePhoto(avatarChooser, Color.BLUE, 40, 40);
        shadowOf(Looper.getMainLooper()).idle();
        edit.binding.firstTextInput.setText("New Name");
        // The submit button is scrolled into view before it is tapped.
        TestApp.tap(TestApp.scrolledTo(edit.binding.submitButton));
        TestApp.idle();  // the picture's upload, then the save
        Task<DocumentSnapshot> saved = store.collection("Users").document(uid).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("New Name", saved.getResult().toObject(UserModel.class).getUsername());
        // StorageReferences are compared, so the saved userImage URL must resolve to profile.png
        // under this user's Users folder.
        assertEquals(FirebaseStorage.getInstance().getReference("Users/" + uid + "/profiles/media/images/profile.png"),
                FirebaseStorage.getInstance().getReferenceFromUrl(saved.getResult().getString("userImage")));  // its download URL
    }

    /** She removes her profile picture and takes a new cover in the same save: the picture is gone, the cover kept. */
    @Test
    public void removedPictureAndNewCoverAreBothSaved() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        StorageReference picture = FirebaseStorage.getInstance().getReference("Users/" + uid + "/profiles/media/images/profile.png");
        // The picture is uploaded first so a download URL exists to seed the profile's userImage
        // field.
        picture.putBytes(new byte[] {1, 2, 3, 4});
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel me = new UserModel();
        me.setUid(uid);
        me.setUsername("Owner");
        me.setUserImage(picture.getDownloadUrl().getResult().toString());
        store.collection("Users").document(uid).set(me);

        EditProfileScreen edit = openOwnEditForm(uid);
        TestApp.tap(edit.binding.profileActionIcon);  // the avatar's icon removes her picture
        TestApp.tap(edit.binding.coverFrame);
        shadowOf(Looper.getMainLooper()).idle();
        // A 40 by 40 red image is taken as the new cover in the same edit session as the picture's
        // removal.
        TestApp.takePhoto((MediaChooserDialog) edit.getChildFragmentManager().findFragmentByTag("MediaChooserDialog"), Color.RED, 40, 40);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.tap(TestApp.scrolledTo(edit.binding.submitButton));
        TestApp.idle();  // the picture's delete and the cover's upload, then the save
        Task<DocumentSnapshot> saved = store.collection("Users").document(uid).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The field is the empty string, not null.
        assertEquals("", saved.getResult().getString("userImage"));  // no picture
        // The cover's saved URL must resolve to cover.png under the same user folder that held the
        // removed picture.
        assertEquals(FirebaseStorage.getInstance().getReference("Users/" + uid + "/profiles/media/images/cover.png"),
                FirebaseStorage.getInstance().getReferenceFromUrl(saved.getResult().getString("coverImage")));
    }

    /** Her profile has a website: the edit form shows the link's icon on the link field, not on the bio. */
    @Test
    public void editOwnProfileShowsTheLinkIconOnTheLinkField() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getUid();
        UserModel me = new UserModel();
        me.setUid(uid);
        me.setUsername("Ada");
        // A website on the profile is what makes the form show a link icon.
        me.setWebsite("https://ada.example.com");
        FirebaseFirestore.getInstance().collection("Users").document(uid).set(me);

        EditProfileScreen edit = openOwnEditForm(uid);
        // Index 0 of getCompoundDrawablesRelative() is the start drawable: the link field has one
        // and the bio field has none.
        assertNotNull(edit.binding.linkInput.getCompoundDrawablesRelative()[0]);
        assertNull(edit.binding.bioInput.getCompoundDrawablesRelative()[0]);
    }

    /** She opens her own profile and taps Edit: the edit form that opens. */
    private static EditProfileScreen openOwnEditForm(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("User_UID_Extra", uid);
        Profile activity = Robolectric.buildActivity(Profile.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileHost host = (ProfileHost) activity.getSupportFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.container);
        // The edit button belongs to the profile page found in profileContainer.
        TestApp.tap(((ProfileFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer)).binding.editButton);
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap, the edit form has replaced the profile page in profileContainer, so that
        // container is looked up again.
        return (EditProfileScreen) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
    }

    @Test
    public void mentionFromTheProfileMenuStartsAPostMentioningTheUser() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("viewer@example.com", "viewer");
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("Ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("User_UID_Extra", "author1");
        // The controller is kept because this test destroys the activity itself at its end.
        ActivityController<Profile> controller = Robolectric.buildActivity(Profile.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileHost host = (ProfileHost) controller.get().getSupportFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.container);
        ProfileFragment page = (ProfileFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
        // The share image opens a bottom-sheet menu, found below by its tag "BottomSheetMenu".
        TestApp.tap(page.binding.shareImage);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("BottomSheetMenu");
        // The menu item's text is matched, then the loop climbs to the nearest ancestor that has a
        // click listener.
        View mention = TestApp.find(menu.getDialog().getWindow().getDecorView(), "Mention2");
        while (!mention.hasOnClickListeners()) mention = (View) mention.getParent();
        TestApp.tap(mention);
        shadowOf(Looper.getMainLooper()).idle();

        // Choosing mention replaces the profile page with the post composer in the same container.
        CreatePostFragment post = (CreatePostFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
        // The composer starts with the username after "@" and a trailing space, ready for more
        // text.
        assertEquals("@Ada ", post.getViewModel().getTextLiveData().getValue().toString());
        // No @After method runs in this class, so each test that keeps a controller closes its own
        // activity.
        controller.pause().stop().destroy();
    }

    /** Her own profile shows the setup tips while her cached profile is removed (as deleting her account does): the page stays. */
    @Test
    public void ownProfileTipsStayWhenHerCachedProfileIsRemoved() throws Exception {
        StoreAssume.nativeStore();
        UserModel me = TestApp.signIn("owner@example.com", "Owner");
        FirebaseFirestore.getInstance().collection("Users").document(me.getUid()).set(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Profile.class).putExtra("User_UID_Extra", me.getUid());
        ActivityController<Profile> controller = Robolectric.buildActivity(Profile.class, intent).setup();
        TestApp.idle();
        ProfileHost host = (ProfileHost) controller.get().getSupportFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.container);
        ProfileFragment page = (ProfileFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
        // The setup tips show only on the signed-in user's own profile, which this one is.
        assertTrue(page.binding.profileTips.root.isShown());

        // Her cached profile is removed here as account deletion would remove it, to check that
        // the tips survive.
        AppContainer.getInstance().getUserCacheManger().deleteCache(me.getUid());
        TestApp.idle();  // the tips' subscription hears of the removal on the main thread
        assertTrue(page.binding.profileTips.root.isShown());
        controller.pause().stop().destroy();
    }

    /**
     * Her own profile shows the setup tips; "Add Bio" opens the editor, and once a bio is
     * saved the count goes up; "Discover" opens find friends, which lists another reader.
     */
    @Test
    @Config(qualifiers = "h1200dp") // tall enough that the tips under the profile's header are in the window
    public void ownProfileTipsOpenFindFriendsAndCountTheBio() throws Exception {
        StoreAssume.nativeStore();
        TestApp.startWorkManager();
        UserModel me = TestApp.signIn("owner@example.com", "Owner");
        // Stamped now, so Grace, stamped a day earlier, is an existing reader when find friends
        // lists others.
        me.setTimestamp(new Date());
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.collection("Users").document(me.getUid()).set(me);
        UserModel reader = new UserModel();
        reader.setUid("reader1");
        reader.setUsername("Grace");
        reader.setTimestamp(new Date(me.getTimestamp().getTime() - 86_400_000L));
        store.collection("Users").document("reader1").set(reader);

        // From the launcher: Home's menu opens the start panel, whose header opens her own profile.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.openStartPanelOnHome(main);
        TestApp.tap(main.getStartPanel().binding.profileHeader);
        // The start panel's header starts Profile through an intent, which is taken and run here.
        Profile profile = Robolectric.buildActivity(Profile.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.idle();
        ProfileHost host = (ProfileHost) profile.getSupportFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.container);
        ProfileFragment page = (ProfileFragment) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
        assertTrue(page.binding.profileTips.root.isShown());
        // The label starts at 0 of 4 for a profile with none of the tips done.
        assertEquals("Complete your profile 0/4", page.binding.profileTips.progressLabel.getText().toString());

        RecyclerView tips = page.binding.profileTips.tipsList;
        // Position 1 in the tips list is the bio tip, and its "Add Bio" action is the view bound
        // as dateText.
        TestApp.tap(((TipViewHolder) tips.findViewHolderForAdapterPosition(1)).binding.dateText);  // the bio tip's action, "Add Bio"
        TestApp.idle();
        // The bio tip swaps the edit form into profileContainer.
        EditProfileScreen edit = (EditProfileScreen) host.getChildFragmentManager().findFragmentById(com.evrovan.erudirereader.R.id.profileContainer);
        edit.binding.secondTextInput.setText("Writes about engines");  // her profession, the short bio
        TestApp.tap(TestApp.scrolledTo(edit.binding.submitButton));
        TestApp.idle();  // saved, and back on her profile (its view made anew)
        // Saving a short bio completes one tip, so the count moves from 0/4 to 1/4.
        assertEquals("Complete your profile 1/4", page.binding.profileTips.progressLabel.getText().toString());
        // The done tip's action changes from "Add Bio" to "Change Bio".
        assertTrue(TestApp.find(page.binding.profileTips.root, "Change Bio").isShown());

        // The tips scroll sideways: the last one, Find People, opens find friends.
        tips = page.binding.profileTips.tipsList;
        // Up to five swipes, each from 90% to 10% of the width at mid-height, scroll the tips
        // sideways until "Discover" is laid out.
        for (int i = 0; i < 5 && TestApp.find(tips, "Discover") == null; i++) TestApp.swipe(tips, 0.9f, 0.5f, 0.1f, 0.5f);
        TestApp.tap(TestApp.find(tips, "Discover"));
        // The Discover tap starts FindFriendsActivity through the profile, and that intent is run
        // here.
        FindFriendsActivity friends = Robolectric.buildActivity(FindFriendsActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));  // as the system does once it resumes
        String shown = "";
        for (int i = 0; i < 100 && !shown.contains("Grace\n"); i++) {  // the store's reads run on worker threads
            TestApp.idle(1, 50);
            shown = TestApp.shownTexts(friends.getWindow().getDecorView());
        }
        // The texts shown are the failure message, so a miss prints what the list did show.
        assertTrue(shown, shown.contains("Grace\n"));
    }
}
