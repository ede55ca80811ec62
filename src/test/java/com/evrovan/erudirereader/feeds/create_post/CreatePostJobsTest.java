/*
 * Drives the post composer under Robolectric. Each test signs a writer in, opens
 * `CreatePostActivity`, then fills its first page or picks a picture, an insight reference or a
 * mention. It then taps the post button and reads the `Posts` collection and the activity's
 * result. `openComposer` and `composerOf` are the shared setup. Each test seeds any extra users or
 * insights before opening the composer, and alternates taps with `idle` so queued work finishes
 * before the next step or assertion.
 */
package com.evrovan.erudirereader.feeds.create_post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.idle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.CreatePostFragment;
import unnamed.PostFragment;
import unnamed.PostViewModel;
import unnamed.UploadResult;

/** A post written and sent from the composer is stored (its picture uploaded) and returned to the caller; an insight picked as its reference is attached. */
@RunWith(AppRunner.class)
public class CreatePostJobsTest {

    /** Signs a writer in (with the profile the sign-in caches) and opens the composer. */
    private CreatePostActivity openComposer() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("writer@example.com", "writer");
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        idle();
        return activity;
    }

    private static CreatePostFragment composerOf(CreatePostActivity activity) {
        // The composer is the fragment held in the activity's `container`.
        return (CreatePostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void postButtonStoresThePostAndReturnsIt() throws Exception {
        CreatePostActivity activity = openComposer();
        // The writer's uid, used to narrow the query to this writer's posts.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CreatePostFragment composer = composerOf(activity);
        // The composer's first child fragment is the page that holds the main text input.
        PostFragment page = (PostFragment) composer.getChildFragmentManager().getFragments().get(0);
        page.binding.mainInput.setText("My first post");
        idle();
        TestApp.tap(composer.binding.postButton);
        idle();

        Task<QuerySnapshot> posts = FirebaseFirestore.getInstance().collection("Posts").whereEqualTo("userUid", uid).get();
        idle();
        // Exactly one document: a single tap stores a single post.
        assertEquals(1, posts.getResult().getDocuments().size());
        assertEquals("My first post", posts.getResult().getDocuments().get(0).getString("body"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned post travels as a parcelable under the key `POST_Extra`.
        UserPostModel returned = shadowOf(activity).getResultIntent().getParcelableExtra("POST_Extra");
        assertEquals("My first post", returned.getBody());
    }

    @Test
    public void pictureChosenForThePostIsUploadedWithIt() throws Exception {
        CreatePostActivity activity = openComposer();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        // Four known bytes let the test compare the uploaded content byte for byte.
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        UploadResult chosen = new UploadResult();
        chosen.uri = Uri.fromFile(picture).toString();
        // The same request code is used in the failure test below.
        composerOf(activity).onMediaSelected(chosen, 8843);
        idle();
        TestApp.tap(composerOf(activity).binding.postButton);
        idle();

        Task<QuerySnapshot> posts = FirebaseFirestore.getInstance().collection("Posts").get();
        idle();
        Uri stored = Uri.parse(posts.getResult().getDocuments().get(0).getString("image"));
        // The stored image is no longer the local file URI, so the upload's location replaced it.
        assertNotEquals(chosen.uri, stored.toString());
        // Reading the stored URL back must give exactly the bytes written to the local file.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, new java.net.URL(stored.toString()).openStream().readAllBytes());  // served by Storage
    }

    /** The chosen picture is gone when the post is sent: its upload fails, so the post is not stored with a local path nor reported as sent. */
    @Test
    public void postWhosePictureFailsToUploadIsNotReportedAsSent() throws Exception {
        CreatePostActivity activity = openComposer();
        UploadResult chosen = new UploadResult();
        // Nothing is ever written to this file, so the chosen URI points at a missing file.
        chosen.uri = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png")).toString();
        composerOf(activity).onMediaSelected(chosen, 8843);
        idle();
        TestApp.tap(composerOf(activity).binding.postButton);
        idle();

        // No post was stored and the result is not OK, so the failed upload stops the send.
        assertEquals(0, FirebaseFirestore.getInstance().collection("Posts").get().getResult().getDocuments().size());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void insightPickedAsReferenceIsAttachedToThePost() throws Exception {
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        // The user document is written before the shared insight is stored and before the composer
        // opens.
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        TestApp.storeSharedInsight();
        CreatePostActivity activity = openComposer();
        TestApp.tap(composerOf(activity).binding.attachButton);
        idle();
        View insightChoice = null;
        // Takes the first child fragment with a view that contains the reference-insight label;
        // fragments without a view are skipped.
        for (Fragment sheet : composerOf(activity).getChildFragmentManager().getFragments())
            if (insightChoice == null && sheet.getView() != null) insightChoice = TestApp.find(sheet.getView(), activity.getString(R.string.reference_insight));
        while (!insightChoice.hasOnClickListeners()) insightChoice = (View) insightChoice.getParent();
        TestApp.tap(insightChoice);
        idle();

        // Robolectric only records the start-for-result, so the picker is built from that intent
        // by hand.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<FragmentActivity> opened = Robolectric.buildActivity(FragmentActivity.class, request);
        // The calling activity is set before setup, so the picker can hand its result back.
        shadowOf(opened.get()).setCallingActivity(activity.getComponentName());
        FragmentActivity picker = opened.setup().get();
        idle();
        View row = TestApp.find(picker.getWindow().getDecorView(), "Rivers");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        TestApp.tap(row);
        // The picker's result code and intent are delivered back to the composer manually.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        PostViewModel post = composerOf(activity).viewModel;
        // The picked insight becomes the post's single reference link.
        assertEquals(Arrays.asList("https://example.com/insight/topic1"), post.getPostModel().getReferenceLink());
    }

    @Test
    public void userTypedAfterAtIsMentionedInTheStoredPost() throws Exception {
        UserModel ada = new UserModel();
        ada.setUid("ada1");
        ada.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("ada1").set(ada);
        CreatePostActivity activity = openComposer();
        CreatePostFragment composer = composerOf(activity);
        PostFragment page = (PostFragment) composer.getChildFragmentManager().getFragments().get(0);
        // The "@" and the name are appended separately, as typing would add them.
        page.binding.mainInput.append("Hello @");
        page.binding.mainInput.append("ad");
        TestApp.idleClock(10, 30);  // the search waits for the typing to pause
        View row = TestApp.find(composer.binding.contentEditText.usersList, "ada");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        TestApp.tap(row);
        idle();
        TestApp.tap(composer.binding.postButton);
        idle();

        DocumentSnapshot post = FirebaseFirestore.getInstance().collection("Posts").get().getResult().getDocuments().get(0);
        // The partial "ad" is replaced by the full username followed by a space, and
        // `referenceUsers` holds the uid `ada1`, not the name.
        assertEquals("Hello @ada ", post.getString("body"));
        assertEquals(Arrays.asList("ada1"), post.get("referenceUsers"));
    }
}
