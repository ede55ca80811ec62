package com.evrovan.erudirereader.feeds.create_post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.idle;

import android.app.Activity;
import android.net.Uri;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.CreatePostFragment;
import unnamed.PostFragment;
import unnamed.UploadResult;

/** Job 11: a post written and sent from the composer is stored (its picture uploaded) and returned to the caller. */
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
        return (CreatePostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void postButtonStoresThePostAndReturnsIt() throws Exception {
        CreatePostActivity activity = openComposer();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CreatePostFragment composer = composerOf(activity);
        PostFragment page = (PostFragment) composer.getChildFragmentManager().getFragments().get(0);
        page.binding.mainInput.setText("My first post");
        idle();
        composer.binding.postButton.performClick();
        idle();

        Task<QuerySnapshot> posts = FirebaseFirestore.getInstance().collection("Posts").whereEqualTo("userUid", uid).get();
        idle();
        assertEquals(1, posts.getResult().getDocuments().size());
        assertEquals("My first post", posts.getResult().getDocuments().get(0).getString("body"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserPostModel returned = shadowOf(activity).getResultIntent().getParcelableExtra("POST_Extra");
        assertEquals("My first post", returned.getBody());
    }

    @Test
    public void pictureChosenForThePostIsUploadedWithIt() throws Exception {
        CreatePostActivity activity = openComposer();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        UploadResult chosen = new UploadResult();
        chosen.uri = Uri.fromFile(picture).toString();
        composerOf(activity).onMediaSelected(chosen, 8843);
        idle();
        composerOf(activity).binding.postButton.performClick();
        idle();

        Task<QuerySnapshot> posts = FirebaseFirestore.getInstance().collection("Posts").get();
        idle();
        Uri stored = Uri.parse(posts.getResult().getDocuments().get(0).getString("image"));
        assertNotEquals(chosen.uri, stored.toString());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(new File(stored.getPath()).toPath()));
    }
}
