/*
 * Opens `PostDetailActivity` for a post stored in the Firestore under test and checks what the
 * reader sees and what gets stored. It covers the post body, an upvote and taking it back, a
 * guest's sign-up prompt, the list of voters, and comments with replies, mentions and insight
 * references. `openPost` creates a reader account, while `openPostSignedIn` works for whoever is
 * signed in: it caches a profile, stores `author1` and `post1`, and launches the activity with the
 * post id. A test that needs a guest or extra data therefore signs in or seeds before calling it.
 * Results are read back by queries on `Votes` and `Comments` after idling, and each comment send
 * also advances the main looper by one second.
 */
package com.evrovan.erudirereader.feeds.post_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.evrovan.erudirereader.TestApp.idle;
import static com.evrovan.erudirereader.TestApp.collectTexts;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.activities.FragmentActivity;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.vote.remote.Voters;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CommentBoxController;
import unnamed.CommentViewHolder;
import unnamed.DetailPageFragment;
import unnamed.VoteNavigation;

/** A post opened by its id, its vote bar and its comments. */
@RunWith(AppRunner.class)
public class PostDetailJobsTest {

    /** Signs a reader in, stores a post by another author and opens it as a post link does. */
    private PostDetailActivity openPost() throws Exception {
        StoreAssume.nativeStore();
        // Creating the account signs the new user in; the task is not awaited here, so the idle in
        // `openPostSignedIn` gives it time to finish.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        return openPostSignedIn();
    }

    /** For the user signed in (with the profile sign-in caches): stores a post and opens it. */
    private PostDetailActivity openPostSignedIn() throws Exception {
        return openPostSignedIn("Reading is a journey");
    }

    /**
     * `body` may be null, as for a post with no text.
     */
    private PostDetailActivity openPostSignedIn(String body) throws Exception {
        TestApp.cacheUser("reader");
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        FirebaseFirestore.getInstance().collection("Users").document("author1").set(author);
        UserPostModel post = new UserPostModel();
        post.setUid("post1");
        post.setUserUid("author1");
        post.setBody(body);
        FirebaseFirestore.getInstance().collection("Posts").document("post1").set(post);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class)
                .putExtra("POST_Extra", "post1");
        PostDetailActivity activity = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void postOpenedByIdShowsItsBody() throws Exception {
        PostDetailActivity activity = openPost();
        StringBuilder texts = new StringBuilder();
        // Gathers every text under the decor view; on failure the assertion message shows all of
        // it.
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Reading is a journey"));
    }

    @Test
    public void upvoteCountsAndStoresTheVote() throws Exception {
        PostDetailActivity activity = openPost();
        TestApp.tap(activity.findViewById(R.id.upvoteButton));
        idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.votesCountText)).getText().toString());
        Task<com.google.firebase.firestore.QuerySnapshot> votes = FirebaseFirestore.getInstance()
                .collection("Votes").whereEqualTo("vote4Uid", "post1").get();
        idle();
        DocumentSnapshot vote = votes.getResult().getDocuments().get(0);
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), vote.getString("userUid"));
        // `voteState` true marks an upvote.
        assertEquals(Boolean.TRUE, vote.getBoolean("voteState"));
    }

    @Test
    public void upvoteOfAPostWithoutTextCounts() throws Exception {  // an image-only post has no body
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        PostDetailActivity activity = openPostSignedIn(null);
        TestApp.tap(activity.findViewById(R.id.upvoteButton));
        idle();
        assertEquals("1", ((TextView) activity.findViewById(R.id.votesCountText)).getText().toString());
    }

    @Test
    public void votersOfAPostUpvotedElsewhereAreListedByName() throws Exception {
        PostDetailActivity activity = openPost();
        UserModel bo = new UserModel();
        bo.setUid("bo1");
        bo.setUsername("bo");
        FirebaseFirestore.getInstance().collection("Users").document("bo1").set(bo);
        Voters vote = new Voters();  // bo upvoted the post on her own device
        // The vote's id joins the voter's uid and the post id.
        vote.setUid("bo1_post1");
        vote.setUserUid("bo1");
        vote.setVote4Uid("post1");
        vote.setVote4UserUid("author1");
        vote.setVoteState(true);
        FirebaseFirestore.getInstance().collection("Votes").document("bo1_post1").set(vote);
        UserPostModel post = FirebaseFirestore.getInstance().collection("Posts").document("post1").get().getResult().toObject(UserPostModel.class);
        VoteNavigation.openVoters(post, activity);  // the vote count's list of who upvoted
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog);
        // The list shows the voter's username, not the uid.
        assertEquals("bo", ((AlertDialog) dialog).getListView().getAdapter().getItem(0));
    }

    @Test
    public void secondUpvoteTakesTheVoteBack() throws Exception {
        PostDetailActivity activity = openPost();
        TestApp.tap(activity.findViewById(R.id.upvoteButton));
        idle();
        TestApp.tap(activity.findViewById(R.id.upvoteButton));
        idle();
        // The second tap brings the count back to "0" and deletes the vote document rather than
        // keeping it.
        assertEquals("0", ((TextView) activity.findViewById(R.id.votesCountText)).getText().toString());
        Task<com.google.firebase.firestore.QuerySnapshot> votes = FirebaseFirestore.getInstance()
                .collection("Votes").whereEqualTo("vote4Uid", "post1").get();
        idle();
        assertEquals(0, votes.getResult().getDocuments().size());
    }

    @Test
    public void guestUpvoteAsksToSignUpAndStoresNoVote() throws Exception {
        StoreAssume.nativeStore();
        // The anonymous sign-in is idled through first, so the guest is the current user before
        // the page opens.
        FirebaseAuth.getInstance().signInAnonymously();
        idle();
        PostDetailActivity activity = openPostSignedIn();
        TestApp.tap(activity.findViewById(R.id.upvoteButton));
        idle();
        // The sign-up prompt is found by a tag built from "ReviewOptions" plus the layout id.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ReviewOptions" + R.layout.authentication_required));
        // The count is unchanged and no vote is stored for the guest.
        assertEquals("0", ((TextView) activity.findViewById(R.id.votesCountText)).getText().toString());
        Task<com.google.firebase.firestore.QuerySnapshot> votes = FirebaseFirestore.getInstance()
                .collection("Votes").whereEqualTo("vote4Uid", "post1").get();
        idle();
        assertEquals(0, votes.getResult().getDocuments().size());
    }

    @Test
    public void readerCommentsUnderThePostAndRepliesToAnotherComment() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        storeAdasComment();
        PostDetailActivity activity = openPostSignedIn();
        DetailPageFragment page = (DetailPageFragment) activity.pagerUtils.getCurrentFragment();
        String shown = TestApp.shownTexts(page.requireView());
        // The newlines check that the body and the "Comments" header each end their own text view.
        assertTrue(shown, shown.contains("Reading is a journey\n") && shown.contains("Comments\n") && shown.contains("Every page a step"));

        // The add button opens the comment box; the comment is sent.
        TestApp.tap(page.comments.addButton);
        idle();
        CommentBoxController box = page.commentBuilder.commentController.composer;
        box.binding.commentInput.setText("A fine thought");
        TestApp.tap(box.binding.sendButton);
        // One second of main-looper time lets the send finish before idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        // The other reader's comment's Reply; the reply is sent.
        TextView otherText = TestApp.find(page.comments.bookList, "Every page a step");
        assertTrue(((CommentViewHolder) page.comments.bookList.findContainingViewHolder(otherText)).binding.usernameText.getBottom() <= otherText.getTop());  // its author heads it
        // The reply button is scrolled into view before it is tapped.
        TestApp.tap(TestApp.scrolledTo(((CommentViewHolder) page.comments.bookList.findContainingViewHolder(otherText)).binding.replyButton));
        idle();
        box.binding.commentInput.append(" So true");  // after the mention of the comment's author
        TestApp.tap(box.binding.sendButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        String me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The comment is found by its text, then checked for its post and its author.
        QuerySnapshot comment = FirebaseFirestore.getInstance().collection("Comments").whereEqualTo("comment", "A fine thought").get().getResult();
        assertEquals("post1", comment.getDocuments().get(0).getString("contextUid"));
        assertEquals(me, comment.getDocuments().get(0).getString("userUid"));
        // The reply is found through `replyToUid` and checked only by its ending, because it
        // begins with a mention of the comment's author.
        QuerySnapshot reply = FirebaseFirestore.getInstance().collection("Comments").whereEqualTo("replyToUid", "c1").get().getResult();
        assertTrue(reply.getDocuments().get(0).getString("comment"), reply.getDocuments().get(0).getString("comment").endsWith("So true"));
        assertEquals(me, reply.getDocuments().get(0).getString("userUid"));
    }

    /** Another reader's comment c1, "Every page a step", under post1. */
    private static void storeAdasComment() {
        CommentModel other = new CommentModel();
        other.setUid("c1");
        other.setUserUid("author1");
        other.setUsername("ada");
        other.setContextUid("post1");
        // `contentSource` names the collection of the item commented on, here `Posts`.
        other.setContentSource("Posts");
        other.setComment("Every page a step");
        FirebaseFirestore.getInstance().collection("Comments").document("c1").set(other);
    }

    @Test
    public void replyToTheLastCommentUnderRecentSortIsStored() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        storeAdasComment();
        PostDetailActivity activity = openPostSignedIn();
        DetailPageFragment page = (DetailPageFragment) activity.pagerUtils.getCurrentFragment();
        // The sort button is found by its current label, "Oldest".
        TestApp.tap(TestApp.find(page.comments.bookList, "Oldest"));  // the sort button
        idle();
        // "Recent" is an option in the dialog that the sort button opens.
        TestApp.tap(clickable(TestApp.findInDialogs(activity, "Recent")));
        idle();
        // The only comment, the list's last row: its Reply; the reply is sent.
        TextView otherText = TestApp.find(page.comments.bookList, "Every page a step");
        TestApp.tap(TestApp.scrolledTo(((CommentViewHolder) page.comments.bookList.findContainingViewHolder(otherText)).binding.replyButton));
        idle();
        CommentBoxController box = page.commentBuilder.commentController.composer;
        box.binding.commentInput.append(" So true");
        TestApp.tap(box.binding.sendButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        QuerySnapshot reply = FirebaseFirestore.getInstance().collection("Comments").whereEqualTo("replyToUid", "c1").get().getResult();
        assertTrue(reply.getDocuments().get(0).getString("comment").endsWith("So true"));
    }

    @Test
    public void readerMentionsAUserAndReferencesAnInsightInACommentUnderThePost() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        TestApp.storeSharedInsight();
        PostDetailActivity activity = openPostSignedIn();  // ada, the post's author, has no share link
        DetailPageFragment page = (DetailPageFragment) activity.pagerUtils.getCurrentFragment();
        TestApp.tap(page.comments.addButton);
        idle();
        CommentBoxController box = page.commentBuilder.commentController.composer;
        activity.onBackPressed();  // closes the box, not the page
        idle();
        // Back hides the comment box while the activity keeps running, so the box is opened again
        // below.
        assertTrue(!activity.isFinishing() && !box.viewModel.isVisible());
        TestApp.tap(page.comments.addButton);
        idle();

        // Insert's @Mention, then the user found by her name.
        box.binding.commentInput.append("Thanks");
        TestApp.tap(box.binding.insertButton);
        idle();
        // Choosing @Mention starts a mention; the "ad" typed next is the search for the user.
        TestApp.tap(clickable(TestApp.findInDialogs(activity, "@Mention")));
        box.binding.commentInput.append("ad");
        TestApp.idleClock(10, 30);  // the search waits for the typing to pause
        // Picking "ada" replaces the typed part with the mention.
        TestApp.tap(clickable(TestApp.find(box.binding.mentionView.usersList, "ada")));
        idle();
        // Insert's References, an insight: the picked one comes back to the box.
        TestApp.tap(box.binding.insertButton);
        idle();
        // References, then insight, opens the picker activity for a result.
        TestApp.tap(clickable(TestApp.findInDialogs(activity, "References")));
        idle();
        TestApp.tap(clickable(TestApp.findInDialogs(activity, activity.getString(R.string.reference_insight))));
        idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<FragmentActivity> opened = Robolectric.buildActivity(FragmentActivity.class, request);
        // As in the composer test, the calling activity is set so the picker's result can come
        // back.
        shadowOf(opened.get()).setCallingActivity(activity.getComponentName());
        FragmentActivity picker = opened.setup().get();
        idle();
        TestApp.tap(clickable(TestApp.find(picker.getWindow().getDecorView(), "Rivers")));
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        TestApp.tap(box.binding.sendButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        DocumentSnapshot comment = FirebaseFirestore.getInstance().collection("Comments").whereEqualTo("contextUid", "post1").get().getResult().getDocuments().get(0);
        // The stored text joins the typed word, the mention and the insight link, each followed by
        // a space.
        assertEquals("Thanks @ada https://example.com/insight/topic1 ", comment.getString("comment"));
        // The mention is stored as the author's uid `author1`, and the insight as its link.
        assertEquals(Arrays.asList("author1"), comment.get("referenceUsers"));
        assertEquals(Arrays.asList("https://example.com/insight/topic1"), comment.get("referenceLink"));
    }

    /** The row a finger taps to pick what {@code text} names. */
    private static View clickable(View text) {
        while (!text.hasOnClickListeners()) text = (View) text.getParent();
        return text;
    }
}
