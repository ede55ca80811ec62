/*
 * Exercises the comment thread screen against stored data. openThread stores a post, a top-level
 * comment and one reply to it, then opens CommentActivity with the comment as its extra. The tests
 * check that the thread shows the post, the comment and the reply and that the last row's menu can
 * be reached, that a reply sent from the composer is stored with the signed-in user's uid, and
 * that a respond delivered twice starts the chapter screen only once. Each test starts by calling
 * openThread, so all three run on the same seeded data and sign-in steps.
 */
package com.evrovan.erudirereader.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.idle;
import static com.evrovan.erudirereader.TestApp.collectTexts;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CommentBoxController;
import unnamed.CommentViewHolder;
import unnamed.RespondNavigator;

/** A comment's thread opens with its replies, and a reply written there is stored under it. */
@RunWith(AppRunner.class)
public class CommentJobsTest {

    /** Signs a reader in, stores a post, a comment on it and one reply, and opens the comment's thread. */
    private CommentActivity openThread() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("critic@example.com", "critic");
        UserPostModel post = new UserPostModel();
        post.setUid("post7");
        post.setUserUid("author7");
        post.setUsername("bea");  // as the app stores a post with its author's name
        post.setBody("Which book changed you?");
        FirebaseFirestore.getInstance().collection("Posts").document("post7").set(post);
        // The top-level comment has a null replyToUid and the reply names it through replyToUid
        // "comment7", which is what ties the two together in this data.
        FirebaseFirestore.getInstance().collection("Comments").document("comment7")
                .set(comment("comment7", null, "Dune, without a doubt"));
        FirebaseFirestore.getInstance().collection("Comments").document("reply7")
                .set(comment("reply7", "comment7", "Agreed, Dune"));
        // The extra is a new CommentModel built by the same helper with the same values as the
        // stored comment, not a copy read back from the store.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("ANSWERS_EXTRA", comment("comment7", null, "Dune, without a doubt"));
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds a comment on post7 in the Posts source by a fixed author; a null replyTo makes it
     * top-level in this data, while a uid makes it a reply to that comment.
     */
    private static CommentModel comment(String uid, String replyTo, String text) {
        CommentModel comment = new CommentModel();
        comment.setUid(uid);
        comment.setUserUid("author8");
        comment.setUsername("ada");
        comment.setContextUid("post7");
        comment.setContentSource("Posts");
        comment.setReplyToUid(replyTo);
        comment.setComment(text);
        return comment;
    }

    @Test
    public void threadShowsTheCommentAndItsReply() throws Exception {
        CommentActivity activity = openThread();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Dune, without a doubt"));
        assertTrue(texts.toString(), texts.toString().contains("Agreed, Dune"));
        assertTrue(texts.toString(), texts.toString().contains("bea posted") && texts.toString().contains("Which book changed you?"));  // the post above the thread
        // the reader scrolls to the thread's end: the last row's menu button lies clear of the add button
        RecyclerView list = activity.commentBuilder.binding.bookList;
        // Scrolls much further than the list can go, so it rests at its end and the last child is
        // the last row shown.
        list.scrollBy(0, 10000);
        View menu = ((CommentViewHolder) list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1))).binding.menuButton;
        Rect menuAt = new Rect(), addAt = new Rect();
        menu.getGlobalVisibleRect(menuAt);
        activity.commentBuilder.binding.addButton.getGlobalVisibleRect(addAt);
        // The visible rectangles of the last row's menu button and the add button must not
        // overlap, or a tap on the menu could land on the add button; the message prints both
        // rectangles.
        assertTrue(menuAt + " under " + addAt, !Rect.intersects(menuAt, addAt));
        TestApp.tap(menu);
        idle();
        // The dialog texts are the failure message, so a failure shows which menu appeared
        // instead.
        assertTrue(TestApp.dialogTexts(activity), TestApp.findInDialogs(activity, "Copy text") != null);
    }

    @Test
    public void replyWrittenInTheThreadIsStoredUnderTheComment() throws Exception {
        CommentActivity activity = openThread();
        TestApp.tap(activity.commentBuilder.binding.addButton);
        idle();
        CommentBoxController box = activity.commentBuilder.commentController.composer;
        box.binding.commentInput.setText("Same here");
        TestApp.tap(box.binding.sendButton);
        // Advances the main looper's clock by one second before the general idle, so work posted
        // with a delay of up to a second also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        // Filters on both the parent uid and the text, so the seeded reply "Agreed, Dune" is
        // excluded and exactly one match shows the send stored the new reply once.
        Task<QuerySnapshot> replies = FirebaseFirestore.getInstance().collection("Comments")
                .whereEqualTo("replyToUid", "comment7").whereEqualTo("comment", "Same here").get();
        idle();
        assertEquals(1, replies.getResult().getDocuments().size());
        assertEquals(me(), replies.getResult().getDocuments().get(0).getString("userUid"));
    }

    /** A quote's respond reaching the thread (not opened for a respond) opens the chapter once, however often it comes. */
    @Test
    public void respondReachingTheThreadTwiceOpensTheChapterOnce() throws Exception {
        CommentActivity activity = openThread();
        RespondData quote = new RespondData();
        quote.setCollection("BookChapters");
        quote.setContextUid("book1");
        quote.setContentUid("chapter1");
        RespondNavigator navigator = new RespondNavigator(quote, activity);  // as a tapped quote card posts it
        // Delivered to this screen as the event bus does (screens of earlier tests stay registered on the bus).
        activity.onContentRespond(navigator);
        idle();
        activity.onContentRespond(navigator);
        idle();

        assertEquals(ReadBookActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes started intents in order, so after the chapter's intent a
        // null here shows that the second delivery started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Uid of the signed-in user; getCurrentUser returns null when no one is signed in, so this
     * call then throws.
     */
    private static String me() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
