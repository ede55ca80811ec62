package com.evrovan.erudirereader.feeds.create_post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.AppContainer;
import unnamed.CreatePostFragment;
import unnamed.PostFragment;

/** Job 11: writing a post and tapping Post stores it and returns it to the caller. */
@RunWith(AppRunner.class)
public class CreatePostJobsTest {

    @Test
    public void postButtonStoresThePostAndReturnsIt() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("writer@example.com", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        UserModel me = new UserModel();
        me.setUid(uid);
        me.setUsername("writer");
        AppContainer.getInstance().getUserCacheManger().addCache(me);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class).setup().get();
        idle();
        CreatePostFragment composer = (CreatePostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
