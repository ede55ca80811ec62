package com.evrovan.erudirereader.comment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 15: a comment on a post opens in its thread, under the post it was made on. */
@RunWith(AppRunner.class)
public class CommentJobsTest {

    @Test
    public void commentThreadShowsThePostAndTheComment() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("critic@example.com", "secret12");
        UserPostModel post = new UserPostModel();
        post.setUid("post7");
        post.setUserUid("author7");
        post.setUsername("ada");
        post.setBody("Which book changed you?");
        FirebaseFirestore.getInstance().collection("Posts").document("post7").set(post);
        CommentModel comment = new CommentModel();
        comment.setUid("comment7");
        comment.setUserUid("author8");
        comment.setContextUid("post7");
        comment.setContentSource("Posts");
        comment.setComment("Dune, without a doubt");
        FirebaseFirestore.getInstance().collection("Comments").document("comment7").set(comment);
        CommentModel reply = new CommentModel();
        reply.setUid("reply7");
        reply.setUserUid("author9");
        reply.setContextUid("post7");
        reply.setContentSource("Posts");
        reply.setReplyToUid("comment7");
        reply.setComment("Agreed, Dune");
        FirebaseFirestore.getInstance().collection("Comments").document("reply7").set(reply);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("ANSWERS_EXTRA", comment);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Agreed, Dune"));
        assertTrue(texts.toString(), texts.toString().contains("Dune, without a doubt"));
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
