/*
 * Robolectric tests of the book reader. openChapter seeds the store with an author, a published
 * one-chapter book and that chapter, then starts ReadBookActivity with the chapter packed into its
 * intent. Each test reaches the reader fragment as the first child of the host fragment and drives
 * it with taps and clock idling. The tests check the shown text, the chapter menu, a move back to
 * a cached prologue with the energy notice, and comments written back to the store. Any data a
 * test seeds must be stored before openChapter runs, because the activity loads during setup.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evrovan.erudirereader.TestApp.texts;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppContainer;
import unnamed.CommentBoxController;
import unnamed.CommentViewHolder;
import unnamed.NarratorViewHolder;
import unnamed.ReadBookHostFragment;
import unnamed.ReadContentMenuFragment;

/** The reader opens a free book's chapter by its uid and shows its text; a reader comments on it and replies to another. */
@RunWith(AppRunner.class)
public class ReadBookJobsTest {

    /** Signs a reader in, stores a free book's chapter and opens it in the reader by its uid. */
    private static ActivityController<ReadBookActivity> openChapter() throws InterruptedException {
        // Runs before any Firebase instance is obtained, so the sign-in and writes below use the
        // store it sets up.
        StoreAssume.nativeStore();
        // The new account becomes the signed-in user, and its uid is the one the comment test
        // later expects on stored comments.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        UserModel author = new UserModel();
        author.setUid("nightAuthor");
        author.setUsername("ada");
        // The document id matches the uid, so the book's and chapter's userUid fields resolve to
        // this author.
        store.collection("Users").document("nightAuthor").set(author);
        BooksModel book = new BooksModel();
        book.setUid("nightBook");
        book.setUserUid("nightAuthor");
        book.setTitle("Free Tales");
        book.setGenre("Fiction");
        book.setPublish(true);
        book.setChapters(1);
        // Published and counted as having one chapter, which matches the single chapter stored
        // below.
        store.collection("Books").document("nightBook").set(book);
        BooksChaptersModel chapter = new BooksChaptersModel();
        chapter.setUid("nightChapter1");
        chapter.setContextUid("nightBook");
        chapter.setUserUid("nightAuthor");
        chapter.setOwnerUid("nightAuthor");
        chapter.setTitle("Chapter One");
        chapter.setDescription("The first night");
        // The content is markup; the tests look for its inner text, not the tags.
        chapter.setContent("<p>It was a dark night</p>");
        chapter.setPublish(true);
        store.collection("BookChapters").document("nightChapter1").set(chapter);

        // The chapter travels as a bundle built by the activity's own helper under "bundle_extra",
        // the key the review page's intent also uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBookActivity.class)
                .putExtra("bundle_extra", ReadBookActivity.createChapterModelBundle(chapter));
        // setup() takes the activity through create, start, resume and visible, so the reader
        // fragments exist on return.
        ActivityController<ReadBookActivity> controller = Robolectric.buildActivity(ReadBookActivity.class, intent).setup();
        // Advances the clock so work posted while the chapter loads finishes before callers
        // inspect views.
        TestApp.idleClock(10, 50);
        return controller;
    }

    /** A tall screen, so the chapter's rows below its header are laid out. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void readerShowsTheChapter() throws InterruptedException {
        ActivityController<ReadBookActivity> controller = openChapter();
        ReadBookActivity activity = controller.get();

        String shown = texts(activity.getWindow().getDecorView());
        // The full decor text is passed as the failure message, so a failed check shows what was
        // on screen.
        assertTrue(shown, shown.contains("It was a dark night"));

        // The reader's menu opens on the chapter (its chapter list scrolls with the over-scroll effect).
        ReadBookFragment reader = (ReadBookFragment) activity.findFragmentByTag(ReadBookHostFragment.class.getName()).getChildFragmentManager().getFragments().get(0);
        // The menu fragment is only looked up after the clock has idled, so its transaction has
        // committed and findFragmentByTag does not return null.
        TestApp.tap(reader.binding.menuButton);
        TestApp.idleClock(10, 50);
        ReadContentMenuFragment menu = (ReadContentMenuFragment) reader.getChildFragmentManager().findFragmentByTag("ReadContentMenuFragment");
        // With a single chapter in the book, the menu's title must be that chapter's.
        assertEquals("Chapter One", menu.binding.chapterTitleText.getText().toString());
        controller.pause().stop().destroy();
    }

    /** Energy refilled to 3 while reading: the prologue's narrator row shows the low-energy notice at full height. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void previousChapterShowsTheLowEnergyNotice() throws InterruptedException {
        BooksChaptersModel prologue = new BooksChaptersModel();
        prologue.setUid("nightPrologue");
        prologue.setContextUid("nightBook");
        prologue.setUserUid("nightAuthor");
        prologue.setOwnerUid("nightAuthor");
        prologue.setTitle("Prologue");
        prologue.setDescription("Before it all");
        prologue.setContent("<p>Before the night</p>");
        prologue.setPublish(true);
        FirebaseFirestore.getInstance().collection("BookChapters").document("nightPrologue").set(prologue);
        // The prologue is in both the store and the chapters cache before the reader opens; the
        // test expects the previous-chapter button to land on it.
        AppContainer.getInstance().getChaptersCacheManager().addCache(prologue);  // kept on the device from an earlier visit
        ActivityController<ReadBookActivity> controller = openChapter();
        ReadBookFragment reader = (ReadBookFragment) controller.get().findFragmentByTag(ReadBookHostFragment.class.getName()).getChildFragmentManager().getFragments().get(0);
        // The user is cached and energy set to 3 only after the chapter is open, so the refill
        // happens while reading.
        TestApp.cacheUser("reader");
        UserEnergy.refillEnergy(3);

        TestApp.tap(reader.binding.menuButton);
        TestApp.idleClock(10, 50);
        ReadContentMenuFragment menu = (ReadContentMenuFragment) reader.getChildFragmentManager().findFragmentByTag("ReadContentMenuFragment");
        TestApp.tap(menu.binding.previousChapterButton);
        TestApp.idleClock(10, 50);

        // The view model's current chapter confirms the move before the list is checked.
        assertEquals("Prologue", reader.viewModel.getCurrentChapterValue().getTitle());
        NarratorViewHolder row = (NarratorViewHolder) reader.binding.contentRecyclerView.findViewHolderForAdapterPosition(0);
        // Row 0 must be the narrator row, and its third text must reflect the refilled count of 3.
        assertTrue(row.binding.textThird.getText().toString(), row.binding.textThird.getText().toString().contains("3 remaining"));
        // WRAP_CONTENT means the notice row is not collapsed to a fixed height.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, row.itemView.getLayoutParams().height);
        controller.pause().stop().destroy();
    }

    /**
     * Writes a new comment and then a reply to a seeded comment, and checks both in the store by
     * their fields.
     */
    @Test
    public void readerCommentsOnTheChapterAndRepliesToAnotherReader() throws Exception {
        // Stored before the reader opens so it appears in the chapter's comment list; its uid "c1"
        // is what the reply's replyToUid must carry.
        CommentModel other = new CommentModel();
        other.setUid("c1");
        other.setUserUid("nightAuthor");
        other.setUsername("ada");
        other.setContextUid("nightChapter1");
        other.setContentSource("BookChapters");
        other.setComment("Mind the dark");
        FirebaseFirestore.getInstance().collection("Comments").document("c1").set(other);
        ActivityController<ReadBookActivity> controller = openChapter();
        ReadBookFragment reader = (ReadBookFragment) controller.get().findFragmentByTag(ReadBookHostFragment.class.getName()).getChildFragmentManager().getFragments().get(0);

        // scrolledTo brings the button on screen first, because the tap has to hit a visible view.
        TestApp.tap(TestApp.scrolledTo(reader.binding.commentButton));  // the chapter's comments
        TestApp.idleClock(10, 50);
        // The same composer box is used for both the new comment and the reply, so it is read once
        // here.
        CommentBoxController box = reader.commentBuilder.commentController.composer;
        TestApp.touch(reader.commentBuilder.binding.addButton);
        TestApp.idleClock(10, 50);
        box.binding.commentInput.setText("What a night");
        TestApp.tap(box.binding.sendButton);
        TestApp.idleClock(10, 50);
        // The seeded comment's text view leads to its row's holder through
        // findContainingViewHolder, which gives the reply button of that row.
        TextView otherText = TestApp.find(reader.commentBuilder.binding.bookList, "Mind the dark");
        TestApp.touch(TestApp.scrolledTo(((CommentViewHolder) reader.commentBuilder.binding.bookList.findContainingViewHolder(otherText)).binding.replyButton));
        TestApp.idleClock(10, 50);
        // append, not setText, keeps the prefilled mention, which is why the check below uses
        // endsWith.
        box.binding.commentInput.append(" I will");  // after the mention of the comment's author
        TestApp.tap(box.binding.sendButton);
        TestApp.idleClock(10, 50);

        String me = FirebaseAuth.getInstance().getUid();
        // The first comment whose text matches is taken; the seeded comment has a different text,
        // so it cannot match.
        DocumentSnapshot comment = FirebaseFirestore.getInstance().collection("Comments")
                .whereEqualTo("comment", "What a night").get().getResult().getDocuments().get(0);
        assertEquals("nightChapter1", comment.getString("contextUid"));
        assertEquals(me, comment.getString("userUid"));
        DocumentSnapshot reply = FirebaseFirestore.getInstance().collection("Comments")
                .whereEqualTo("replyToUid", "c1").get().getResult().getDocuments().get(0);
        assertTrue(reply.getString("comment"), reply.getString("comment").endsWith("I will"));
        assertEquals(me, reply.getString("userUid"));
        controller.pause().stop().destroy();
    }
}
