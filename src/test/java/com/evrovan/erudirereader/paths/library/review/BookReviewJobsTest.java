/*
 * Robolectric tests of a book's review page. openBook signs a reader in, stores the reader, an
 * author, a book and one chapter, and caches the reader. It then opens the Paths tab in
 * MainActivity, taps the book's card, and builds BookReviewActivity from the intent that tap
 * started. The tests drive the returned FeedFragment and check Users, Views, Rating and Comments
 * documents, the caches, started intents and shown texts. The controller field holds the review
 * activity so a test can destroy or reopen it, and idle() is the settling step used after almost
 * every action.
 */
package com.evrovan.erudirereader.paths.library.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.dialogs.SelectorBottomSheet;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.users.utils.UserEnergy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppContainer;
import unnamed.BooksRepositoryImpl;
import unnamed.ChapterPreviewBottomSheet;
import unnamed.CommentBoxController;
import unnamed.FeedFragment;
import unnamed.PlaybackPresenter;
import unnamed.ReportDialog;
import unnamed.RespondNavigator;

/** A book's page opened from its card, its contents, sharing and reporting it, commenting on it; reading a paid book, restoring energy, downloading a free one. */
@RunWith(AppRunner.class)
public class BookReviewJobsTest {

    /**
     * The Firestore singleton; JUnit makes a new test instance per test, but the instance returned
     * here is shared through the library.
     */
    private final FirebaseFirestore store = FirebaseFirestore.getInstance();
    /**
     * Set by openBook; tests use it to tear the page down or rebuild it from the same intent.
     */
    private ActivityController<BookReviewActivity> controller;

    /** Signs a reader in, stores them, an author and a book with one chapter; the reader taps the book's card on the Paths tab. */
    private FeedFragment openBook(UserModel reader, BooksModel book) throws Exception {
        StoreAssume.nativeStore();
        // Started before the page opens, so work the page enqueues, such as a download, can run in
        // the test.
        TestApp.startWorkManager();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        // The reader's uid is the signed-in uid, so the Users document and the Views id (uid +
        // "_book1") line up with what the page writes.
        reader.setUid(FirebaseAuth.getInstance().getUid());
        reader.setUsername("reader");
        reader.setChosenReadPaths(new ArrayList<>(Arrays.asList("Books", "Insights")));
        store.collection("Users").document(reader.getUid()).set(reader);
        // Cached as well as stored, so code reading the user cache sees the same ecoins and
        // subscription the test set.
        AppContainer.getInstance().getUserCacheManger().addCache(reader);
        UserModel author = new UserModel();
        author.setUid("author1");
        author.setUsername("ada");
        store.collection("Users").document("author1").set(author);
        book.setUid("book1");
        book.setUserUid("author1");
        book.setGenre("Fiction");
        book.setSummary("A tale of two rivers.");
        book.setCoverImage("file:///covers/book1.png");
        book.setPublish(true);
        book.setStatus(1);
        // A chapter count set by the caller is kept (the contents test sets 2); the default 0
        // becomes 1 to match the single chapter stored below.
        if (book.getChapters() == 0) book.setChapters(1);
        store.collection("Books").document("book1").set(book);
        BooksChaptersModel chapter = new BooksChaptersModel();
        chapter.setUid("chapter1");
        chapter.setContextUid("book1");
        chapter.setUserUid("author1");
        chapter.setOwnerUid("author1");
        chapter.setTitle("Chapter One");
        chapter.setPublish(true);
        store.collection("BookChapters").document("chapter1").set(chapter);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen needs time to load the feed before the tab tap.
        TestApp.idleClock(20, 50);
        TestApp.tap(main.findViewById(R.id.book));
        TestApp.idleClock(20, 50);
        // The title text is found first, and the loop climbs parents to the first view with a
        // click listener, which is the card.
        View card = TestApp.find(main.getWindow().getDecorView(), book.getTitle());
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        TestApp.tap(card);
        // The intent is taken from the home activity and its queue is cleared, so the review
        // activity receives exactly the extras the card sent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        controller = Robolectric.buildActivity(BookReviewActivity.class, opened).setup();
        BookReviewActivity activity = controller.get();
        idle();
        // The page can sit inside child fragment managers, so bookPage searches them recursively.
        FeedFragment page = bookPage(activity.getSupportFragmentManager());
        // The page fills the window: its read button is on screen.
        assertTrue(page.binding.content.readButton.getGlobalVisibleRect(new Rect()));
        return page;
    }

    /**
     * Reader with 600 ecoins unlocks a book priced 500, which the page offers for 5. The tap
     * charges that 5, so the balance becomes 600 − 5 = 595, and it records a view.
     */
    @Test
    public void readerUnlocksPaidBookWithEcoinsAndReadsIt() throws Exception {
        UserModel reader = new UserModel();
        reader.setEcoins(600);
        FeedFragment page = openBook(reader, paidBook());
        String shown = TestApp.shownTexts(page.requireView());
        // shownTexts puts a line break after each text, so "Paid Tales\n" matches the title as a
        // whole line.
        assertTrue(shown, shown.contains("Paid Tales\n") && shown.contains("To read content, unlock for 5"));
        assertEquals(page.getString(R.string.unlock), page.binding.content.readButton.getText().toString());

        TestApp.tap(page.binding.content.readButton);
        idle();
        assertEquals(595L, (long) store.collection("Users").document(reader.getUid()).get().getResult().getLong("ecoins"));
        // The Views document id is the reader uid plus "_book1"; its presence is what unlocks a
        // mode-1 book.
        assertTrue(store.collection("Views").document(reader.getUid() + "_book1").get().getResult().exists());
        // The same button switches from Unlock to Read now and stays visible.
        assertEquals(page.getString(R.string.read_now), page.binding.content.readButton.getText().toString());
        assertTrue(page.binding.content.readButton.isShown());

        // The second tap on the now-unlocked button starts the reader activity.
        TestApp.tap(page.binding.content.readButton);
        idle();
        Intent reading = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reading.getComponent().getClassName());
    }

    /**
     * With 0 ecoins the unlock fails: no activity starts, the insufficient-coins text appears, and
     * no view is recorded.
     */
    @Test
    public void paidBookStaysLockedWithoutEcoins() throws Exception {
        UserModel reader = new UserModel();
        reader.setEcoins(0);
        FeedFragment page = openBook(reader, paidBook());

        TestApp.tap(page.binding.content.readButton);
        idle();

        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());
        assertNotNull(TestApp.find(page.requireActivity().getWindow().getDecorView(), page.getString(R.string.InsufficientCoins)));
        assertFalse(store.collection("Views").document(reader.getUid() + "_book1").get().getResult().exists());
    }

    /**
     * Shared by the paid-book tests; openBook fills in uid, author, genre and the rest.
     */
    private static BooksModel paidBook() {
        BooksModel book = new BooksModel();
        book.setTitle("Paid Tales");
        book.setMonetized(true);
        book.setMonetizationMode(1);  // unlocked by a recorded view, which the ecoin unlock writes
        book.setPrice(500);
        return book;
    }

    /**
     * A fresh reader has no energy, so the read button offers restoring energy. No ad is available
     * in the test, so the energy stays at 0 and the label does not change.
     */
    @Test
    public void restoringEnergyFindsNoAdAndGrantsNothing() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        FeedFragment page = openBook(new UserModel(), book);  // a new reader has no energy
        assertEquals(page.getString(R.string.restore_energy), page.binding.content.readButton.getText().toString());

        TestApp.tap(page.binding.content.readButton);
        idle();

        assertNotNull(TestApp.find(page.requireActivity().getWindow().getDecorView(), "No ads available at the moment"));
        assertEquals(0, UserEnergy.getEnergy());
        assertEquals(page.getString(R.string.restore_energy), page.binding.content.readButton.getText().toString());
    }

    /**
     * A subscribed reader downloads the book; the chapters cache flags chapter1 as downloaded and
     * the view model reports the book as downloaded.
     */
    @Test
    public void subscriberDownloadsBookForOffline() throws Exception {
        UserModel reader = new UserModel();
        reader.setSubscribed(true);
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        FeedFragment page = openBook(reader, book);

        TestApp.tap(page.binding.content.downloadBook);
        idle();

        assertTrue(AppContainer.getInstance().getChaptersCacheManager().getBooleanValue("chapter1", BookChaptersEntity_.downloaded));
        assertTrue(page.viewModel.isBookDownloaded(page.viewModel.getBookModel()));
        assertNotNull(TestApp.find(page.requireActivity().getWindow().getDecorView(), "Download successful"));
    }

    /**
     * Tapping the fourth star sets the rating to 4 and shows "4.0". The store is checked only
     * after the page is destroyed and idled, and the page is then reopened from the same intent.
     */
    @Test
    public void readerRatesTheBookWithAStarTap() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        FeedFragment page = openBook(new UserModel(), book);

        TestApp.tap(page.binding.content.ratingBar.fourthStar);
        idle();
        assertEquals(4, page.viewModel.currentRating);
        assertEquals("4.0", page.binding.content.ratingView.getText().toString());

        controller.pause().stop().destroy();
        idle();
        // The rating's document id comes from getMyRatingUid for "book1".
        RatingModel rating = store.collection("Rating").document(RatingModel.getMyRatingUid("book1")).get().getResult().toObject(RatingModel.class);
        assertEquals(4, rating.currentRating);

        // The page opens again: its pictures (Fresco's drawee) load with the book from the caches.
        controller = Robolectric.buildActivity(BookReviewActivity.class, controller.getIntent()).setup();
        // Idles on a reopened controller so the page can rebuild from the caches before the
        // lookup.
        TestApp.idleClock(10, 30);
        assertNotNull(bookPage(controller.get().getSupportFragmentManager()));
        controller.pause().stop().destroy();
    }

    @Test
    public void fractionalRatingShowsUnderADecimalCommaLocale() throws Exception {
        // The default locale is saved and restored in finally, so later tests don't run under
        // German formatting.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            BooksModel book = new BooksModel();
            book.setTitle("Free Tales");
            // Two five-star votes and one three-star vote average (2·5 + 1·3) / 3 = 13/3 ≈ 4.33.
            // The page must show "4.3" with a dot even though the German locale formats decimals
            // with a comma.
            book.getRatings().put("fiveStarCount", 2L);
            book.getRatings().put("threeStarCount", 1L);
            assertEquals("4.3", openBook(new UserModel(), book).binding.content.ratingView.getText().toString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void discussionFilterChoosesTheMode() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        FeedFragment page = openBook(new UserModel(), book);

        // A right-to-left swipe moves the pager from the content to the discussions panel.
        TestApp.swipe(page.binding.panels, 0.9f, 0.5f, 0.1f, 0.5f);  // the discussions panel, at the page's end
        TestApp.tap(page.binding.filterButton);
        idle();
        SelectorBottomSheet sheet = null;
        // The sheet is picked out of the child fragments by type; if there were several, the last
        // one would win.
        for (Fragment f : page.getChildFragmentManager().getFragments()) if (f instanceof SelectorBottomSheet) sheet = (SelectorBottomSheet) f;
        View trending = TestApp.find(sheet.requireView(), "Trending");  // the panel's modes: Recent, Popular, Trending, ...
        while (!trending.hasOnClickListeners()) trending = (View) trending.getParent();
        TestApp.tap(trending);
        idle();
        // The test expects mode 2 to be selected after Trending is chosen.
        assertEquals(2, page.getViewModel().getDiscussions(page.getBaseActivity()).getMode());  // the trending discussions load
        TestApp.tap(page.binding.startDiscussionButton);  // Start Discussion opens the question form on the book's page
        idle();
        // The question form must open inside the review activity's pager, not as a new activity.
        assertTrue(controller.get().pagerUtils.getCurrentFragment() instanceof unnamed.CreateQuestionFragment);
        controller.pause().stop().destroy();
    }

    /**
     * Sharing starts a chooser, and the shared link is read from the inner intent carried in
     * EXTRA_INTENT. The comment button leaves the comment sheet collapsed, and Report shows the
     * dialog tagged "ReportDialog".
     */
    @Test
    public void readerSharesTheBookOpensItsCommentsAndReportsIt() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        book.setShareLink("https://erudire.example/b/book1");
        FeedFragment page = openBook(new UserModel(), book);

        TestApp.tap(TestApp.scrolledTo(page.binding.content.shareButton));
        Intent chooser = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals("https://erudire.example/b/book1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        TestApp.tap(page.binding.commentButton);  // the bottom bar's comments
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, page.getCommentBuilder().sheetBehavior.getState());
        TestApp.tap(page.binding.content.reportButton);
        idle();
        assertTrue(((ReportDialog) page.getChildFragmentManager().findFragmentByTag("ReportDialog")).getDialog().isShowing());
    }

    /**
     * The comment sheet is opened, dragged up and written in. The new comment must be stored with
     * the book's uid as contextUid and the signed-in uid as userUid.
     */
    @Test
    public void readerWritesACommentInTheBooksCommentSheet() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        book.setShareLink("https://erudire.example/b/book1");
        FeedFragment page = openBook(new UserModel(), book);

        TestApp.tap(page.binding.commentButton);  // the bottom bar's comments
        idle();
        // The swipe ends above the view's top (-0.2), dragging the sheet upward so its add button
        // can be reached.
        TestApp.swipe(page.binding.commentSheet.getRoot(), 0.5f, 0.1f, 0.5f, -0.2f);  // the reader drags the sheet up
        idle();
        TestApp.touch(page.binding.commentSheet.addButton);
        idle();
        CommentBoxController box = page.getCommentBuilder().commentController.composer;
        box.binding.commentInput.setText("A lovely read");
        TestApp.tap(box.binding.sendButton);
        // Moves the main looper ahead by one second, so work the send posts with a delay runs
        // before the store is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();

        DocumentSnapshot comment = store.collection("Comments")
                .whereEqualTo("comment", "A lovely read").get().getResult().getDocuments().get(0);
        assertEquals("book1", comment.getString("contextUid"));
        assertEquals(FirebaseAuth.getInstance().getUid(), comment.getString("userUid"));
    }

    /**
     * A second book of the same genre and sharing the "rivers" tag is stored after the page is
     * open; the related panel must still list it once shown.
     */
    @Test
    public void relatedPanelListsAnotherBookOfTheGenre() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        book.setTags(new ArrayList<>(Arrays.asList("rivers")));
        FeedFragment page = openBook(new UserModel(), book);
        BooksModel other = new BooksModel();
        other.setUid("book2");
        other.setUserUid("author1");
        other.setTitle("River Songs");
        other.setGenre("Fiction");
        other.setTags(new ArrayList<>(Arrays.asList("rivers")));
        other.setPublish(true);
        store.collection("Books").document("book2").set(other);

        // A left-to-right swipe moves the pager back to the related panel.
        TestApp.swipe(page.binding.panels, 0.1f, 0.5f, 0.9f, 0.5f);  // the related panel, at the page's start
        idle();
        String related = relatedListTexts(page);
        assertTrue(related, related.contains("River Songs"));
    }

    @Test
    public void ranksTabListsTheGenresTopRatedBooks() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        book.setTags(new ArrayList<>(Arrays.asList("rivers")));
        book.setRate(5);
        FeedFragment page = openBook(new UserModel(), book);
        BooksModel rated = new BooksModel();
        rated.setUid("book3");
        rated.setUserUid("author1");
        rated.setTitle("Mountain Odes");
        rated.setGenre("Fiction");
        rated.setTags(new ArrayList<>(Arrays.asList("mountains")));  // shares no tag: not related
        rated.setRate(3);
        rated.setPublish(true);
        store.collection("Books").document("book3").set(rated);
        // Also saved through the repository's remote source, so the ranks query finds it.
        BooksRepositoryImpl.create().remoteSource.saveBooks(Arrays.asList(rated));  // kept from an earlier visit

        TestApp.swipe(page.binding.panels, 0.1f, 0.5f, 0.9f, 0.5f);
        idle();
        // Tab index 1 is the ranks tab; index 0 is the related list.
        TestApp.tap(page.binding.tabs.getTabAt(1).view);
        idle();
        String ranks = relatedListTexts(page);
        assertTrue(ranks, ranks.contains("Mountain Odes"));
    }

    @Test
    public void contentsListEveryChapterAndOpenOneInTheReader() throws Exception {
        // Two chapters listed without a leading section (the book's chapters come as its store lists them).
        BooksChaptersModel second = new BooksChaptersModel();
        // Chapter two has order 1, while chapter one keeps the default order; the list must still
        // start with chapter one.
        second.setUid("chapter2");
        second.setContextUid("book1");
        second.setUserUid("author1");
        second.setOwnerUid("author1");
        second.setTitle("Chapter Two");
        second.setOrder(1L);
        second.setPublish(true);
        store.collection("BookChapters").document("chapter2").set(second);
        UserModel reader = new UserModel();
        reader.setEcoins(600);
        BooksModel book = paidBook();
        // Two chapters, so openBook keeps this count instead of resetting it to 1.
        book.setChapters(2);
        FeedFragment page = openBook(reader, book);
        TestApp.tap(page.binding.content.readButton);  // unlocks the book
        idle();
        String contents = TestApp.shownTexts(page.binding.content.details.chapterList);
        assertTrue(contents, contents.startsWith("Chapter One\n") && contents.contains("Chapter Two"));  // neither the first nor the last left out
        // See all opens the full chapter list in a sheet tagged "PlaybackPresenter", which is
        // checked and then closed.
        TestApp.tap(TestApp.scrolledTo(page.binding.content.details.seeAllButton));
        TestApp.idleClock(10, 30);
        PlaybackPresenter sheet = (PlaybackPresenter) page.requireActivity().getSupportFragmentManager().findFragmentByTag("PlaybackPresenter");
        String listed = TestApp.shownTexts(sheet.requireView());
        assertTrue(listed, listed.contains("Chapter One\n") && listed.contains("Chapter Two"));
        TestApp.tap(sheet.binding.closeButton);
        idle();

        // Tapping the first chapter's row on the unlocked book starts the reader, with the chapter
        // uid in the "bundle_extra" bundle under BOOK_CHAPTER_EXTRA.
        View row = TestApp.find(page.binding.content.details.chapterList, "Chapter One");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        TestApp.tap(TestApp.scrolledTo(row));
        idle();
        Intent reading = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ReadBookActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("chapter1", reading.getBundleExtra("bundle_extra").getString("BOOK_CHAPTER_EXTRA"));
    }

    /** On a locked book a chapter's row opens its preview; closed before the chapter's text is parsed, the page stays. */
    @Test
    public void previewClosedBeforeItsTextIsParsedLeavesThePage() throws Exception {
        // With no ecoins the book stays locked, so the chapter row opens a preview instead of the
        // reader.
        UserModel reader = new UserModel();
        reader.setEcoins(0);
        FeedFragment page = openBook(reader, paidBook());
        ArrayList<Runnable> parsing = new ArrayList<>();
        // AsyncTask work is collected into the list instead of being run, so the chapter parse
        // stays pending until the test runs it.
        ShadowPausedAsyncTask.overrideExecutor(parsing::add);  // the parse is still running
        View row = TestApp.find(page.binding.content.details.chapterList, "Chapter One");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        TestApp.tap(TestApp.scrolledTo(row));
        idle();
        ChapterPreviewBottomSheet preview = (ChapterPreviewBottomSheet) page.requireActivity().getSupportFragmentManager().findFragmentByTag(ChapterPreviewBottomSheet.TAG);
        TestApp.tap(preview.binding.closeButton);
        idle();
        // The parse runs after the sheet has closed; the page must neither re-add the sheet nor
        // finish.
        for (Runnable parse : parsing) parse.run();  // the parse ends after the sheet closed
        idle();
        assertFalse(preview.isAdded());
        assertFalse(page.requireActivity().isFinishing());
        controller.pause().stop().destroy();  // the reader leaves the book, whose page no later job's post reaches
    }

    /** A quote of the book's chapter, tapped on its page, first warns of a spoiler; Exit stays on the page. */
    @Test
    public void exitOnTheSpoilerAlertKeepsTheChapterClosed() throws Exception {
        BooksModel book = new BooksModel();
        book.setTitle("Free Tales");
        openBook(new UserModel(), book);
        BookReviewActivity activity = controller.get();
        // Any intent started while opening is cleared, so only one caused by the quote would show
        // up below.
        shadowOf(activity).clearNextStartedActivities();
        RespondData quote = new RespondData();
        quote.setCollection("BookChapters");
        quote.setContextUid("book1");
        quote.setContentUid("chapter1");
        // The quote points to chapter1 of book1 in the BookChapters collection; posting it
        // triggers the spoiler alert.
        EventBus.getDefault().post(new RespondNavigator(quote, activity));  // as a tapped quote card posts it
        idle();

        // The Exit label is found among open dialogs, and the loop climbs to its clickable parent.
        View exit = TestApp.findInDialogs(activity, "Exit");
        while (!exit.hasOnClickListeners()) exit = (View) exit.getParent();
        TestApp.tap(exit);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Depth-first: each fragment is checked and then its child manager searched; null comes back
     * when no FeedFragment exists anywhere below.
     */
    private static FeedFragment bookPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FeedFragment) return (FeedFragment) fragment;
            FeedFragment inner = bookPage(fragment.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The texts the related panel's list shows at its start and then at its end. */
    private static String relatedListTexts(FeedFragment page) throws InterruptedException {
        String texts = TestApp.shownTexts(page.binding.relatedList);
        // Scrolls 2000 px toward the end, so items past the first screen are also read. Items
        // visible in both views appear twice in the result.
        page.binding.relatedList.scrollBy(0, 2000);  // to the list's end
        idle();
        return texts + TestApp.shownTexts(page.binding.relatedList);
    }

    /**
     * Fixed idle arguments shared by the tests after each tap or state change.
     */
    private static void idle() throws InterruptedException {
        TestApp.idle(30, 50);
    }
}
