/*
 * Exercises MainActivity under Robolectric with a signed-in reader and a local store. Each test
 * seeds documents, builds the activity, drives it with taps, pulls and scrolls through TestApp
 * helpers, then checks views, adapter rows, store documents or started activities. The private
 * helpers chain: openLibraryTab calls openLibrary, which opens the start panel on Home and taps
 * Library, then selects a header tab and returns the library pager's current page. AppCompat's
 * static set of activity delegates and the default night mode are shared across tests. The
 * after-hook clears that set and restores light mode, and the theme test also clears the set
 * before it starts.
 */
package com.evrovan.erudirereader.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatDelegate;
import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.bookmarks.highlights.AddBookmarkActivity;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.pin.remote.Pinned;
import com.evrovan.erudirereader.paths.library.read_books.ReadBookActivity;
import com.evrovan.erudirereader.model.topic_subscription.remote.TopicSubscriptionModel;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Collection;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.evrovan.erudirereader.base.BaseRepository;
import unnamed.BaseFragment;
import unnamed.BookListFragment;
import unnamed.BookmarkViewHolder;
import unnamed.ChapterHighlightCallback;
import unnamed.InsightListFragment;
import unnamed.BookViewHolder;
import unnamed.HomeFeedFragment;
import unnamed.HomeFragment;
import unnamed.LibraryFragment;
import unnamed.PathsFragment;

/** The main screen's tabs through the bottom navigation, the offline banner, and a start panel page; the library's subscribed books; the library's bookmarks, pinned insights and pinned books; the panel's theme item. */
@RunWith(AppRunner.class)
public class MainJobsTest {

    /** WorkManager with its work on the calling thread (the manifest gives it no initializer here). */
    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    /**
     * AppCompat lists every activity it has seen in a static set that outlives a test; a change of
     * night mode recreates them all. The theme test starts and ends with an empty list, and puts
     * back the light mode the app's start sets, so no test recreates another test's activities.
     */
    @After
    public void forgetActivitiesAndNightMode() throws Exception {
        // The set is emptied before the mode is changed, because changing the default night mode
        // is applied to every activity still listed.
        forgetActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static void forgetActivities() throws Exception {
        // The private static field is read by name through reflection; get(null) works because the
        // field is static, and a missing field throws NoSuchFieldException, which propagates and
        // fails the test.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @Test
    public void bottomNavigationSwitchesTabsAndOfflineBannerShows() {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TestApp.tap(activity.findViewById(R.id.book));
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with indexOfClass rather than a fixed index keeps the check valid if the tab
        // order changes.
        assertEquals(activity.getPagerAdapter().indexOfClass(PathsFragment.class), activity.binding.viewPager.getCurrentItem());

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is not announced by itself; the CONNECTIVITY_ACTION broadcast sent
        // next is what lets the activity notice it and show the banner.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.offlineIndicator.getVisibility());
        assertEquals(app.getString(R.string.network_unavailable), activity.binding.offlineIndicator.getText().toString());
    }

    @Test
    public void headerMenuOpensTheStartPanelWhoseLibraryItemOpensTheLibraryPage() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openLibrary(activity);
        assertTrue(home.getPagerUtils().getCurrentFragment() instanceof LibraryFragment);
        // The library header shows its ten tab titles in order, each followed by a newline.
        // openLibraryTab counts from zero in this list, so tab 1 is Subscribed, 3 is Pinned, 4 is
        // Bookmarks and 6 is Pinned Insights.
        assertEquals("Library\nReading\nSubscribed\nDownloads\nPinned\nBookmarks\nRead Insights\nPinned Insights\nInsight Bookmarks\nUnlisted Insights\n", TestApp.shownTexts(home.binding.header.getRoot()));

        // Back from the library with the header's back icon: Home's header is its own again, and its menu opens the start panel.
        TestApp.tap(home.binding.header.viewModelBinding.backIcon);
        TestApp.idleClock(20, 50);
        assertTrue(home.getPagerUtils().getCurrentFragment() instanceof HomeFeedFragment);
        // Once back on Home, the header shows no text at all, unlike the library's row of tab
        // titles.
        assertEquals("", TestApp.shownTexts(home.binding.header.getRoot()).trim());
        // Passing true asks about the start panel; the notifications test passes false for the end
        // panel.
        assertFalse(activity.isPanelExpanded(true));
        TestApp.tap(home.binding.header.viewModelBinding.menuIcon);
        TestApp.idle();
        assertTrue(activity.isPanelExpanded(true));
    }

    @Test
    public void themeItemSwitchesNightModeAndTheRecreatedScreenShowsItsOpenPanel() throws Exception {
        StoreAssume.nativeStore();
        forgetActivities();
        TestApp.signIn("reader@example.com", "reader");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestApp.openStartPanelOnHome(activity);

        // The theme switch is the panel's last item, so it is scrolled into view before the tap.
        TestApp.tap(TestApp.scrolledTo(activity.getStartPanel().binding.themeSwitch));  // the panel's last item
        TestApp.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // After the night-mode change recreated the activity, controller.get() returns the new
        // instance, which assertNotSame confirms.
        MainActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertTrue(recreated.getStartPanel().binding.themeSwitch.isChecked());
        // A visible scrim on the recreated screen shows the start panel is still open after
        // recreation.
        assertEquals(View.VISIBLE, recreated.binding.scrim.getVisibility());
    }

    @Test
    public void notificationsPanelOpenThroughARecreationIsBuiltAgain() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.idle();
        HomeFragment home = (HomeFragment) controller.get().getPagerAdapter().getFragment(controller.get().binding.viewPager.getCurrentItem());
        // The forward icon opens the end panel, which is checked after recreation through
        // isPanelExpanded(false) and getEndPanel.
        TestApp.tap(home.binding.header.viewModelBinding.forwardIcon);
        TestApp.idle();
        controller.recreate();
        TestApp.idle();
        assertTrue(controller.get().isPanelExpanded(false));
        // A non-null binding shows the end panel's views were inflated again for the new activity.
        assertTrue(controller.get().getEndPanel().binding != null);
    }

    @Test
    public void subscribedTabsBellUnsubscribesAndSubscribesAgain() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        BooksModel book = new BooksModel();
        book.setUid("book1");
        book.setUserUid("author1");
        book.setTitle("Rivers");
        store.collection("Books").document("book1").set(book);
        // The reader subscribed to the book earlier (on another device).
        DocumentReference subscription = store.collection("SubscribeToContent").document(TopicSubscriptionModel.getGeneratedUid("book1"));
        subscription.set(new TopicSubscriptionModel("book1", "Books"));
        // book2 to book25 gives 24 subscriptions, 25 with book1's. At 20 a page, the first page
        // holds book1 and book2 to book20, and book21 to book25 fall on the second page.
        for (int i = 2; i <= 25; i++) {  // 24 older subscriptions: with book1's, two pages (20 a page)
            BooksModel older = new BooksModel();
            older.setUid("book" + i);
            older.setUserUid("author1");
            older.setTitle("Stream " + i);
            store.collection("Books").document("book" + i).set(older);
            TopicSubscriptionModel earlier = new TopicSubscriptionModel("book" + i, "Books");
            // Timestamps from -2 to -25 keep every older subscription behind book1's and make
            // Stream 25 the oldest, so it appears only once the second page loads.
            earlier.setUnixTimestamp(-i);
            store.collection("SubscribeToContent").document(TopicSubscriptionModel.getGeneratedUid("book" + i)).set(earlier);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookListFragment subscribed = (BookListFragment) openLibraryTab(activity, 1);
        assertTrue(TestApp.shownTexts(subscribed.getView()).contains("Rivers"));
        // Position 0 is Rivers, the newest subscription, and its action button shows the filled
        // bell while the reader is subscribed.
        ImageView bell = ((BookViewHolder) subscribed.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.actionButton;
        assertEquals(R.drawable.ic_notification_filled, shadowOf(bell.getDrawable()).getCreatedFromResId());

        TestApp.tap(bell);
        TestApp.idle();
        // The first tap deletes the subscription document and swaps the icon to the outline bell.
        assertFalse(subscription.get().getResult().exists());
        assertEquals(R.drawable.ic_notification_outline, shadowOf(bell.getDrawable()).getCreatedFromResId());

        TestApp.tap(bell);
        TestApp.idleClock(20, 50);
        assertTrue(subscription.get().getResult().exists());
        assertEquals(R.drawable.ic_notification_filled, shadowOf(bell.getDrawable()).getCreatedFromResId());
        // The confirmation text is searched for across the whole window, not only inside the list.
        assertNotNull(TestApp.find(activity.getWindow().getDecorView(), "You are now following this book"));

        // Scrolling to the end of the list adds the second page
        for (int i = 0; i < 20; i++) {
            // Twenty scrolls of 2000 pixels, each followed by idling, reach the end of the list so
            // the next page is requested.
            subscribed.binding.recyclerView.scrollBy(0, 2000);
            TestApp.idleClock(2, 20);
        }
        assertTrue(TestApp.shownTexts(subscribed.getView()).contains("Stream 25"));

        TestApp.pull(subscribed.binding.swipeRefresh);  // a pull lists the first page again
        TestApp.idleClock(20, 50);
        // Rivers heads the list again after the pull, so the refresh rebuilt the list from the
        // first page instead of appending to it.
        assertEquals("Rivers", subscribed.adapter.items.get(0).getTitle());
    }

    @Test
    public void bookmarksTabListsTheReadersBookmarkAndItsTouchOpensIt() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        BooksChaptersModel chapter = new BooksChaptersModel();
        chapter.setUid("chapter1");
        chapter.setContextUid("book1");
        chapter.setUserUid("author1");
        chapter.setTitle("Chapter One");
        // The reader bookmarked a passage of the chapter (the reader's text selection menu saves it so).
        Highlight bookmark = new Highlight(chapter, "It was a dark night", "p1", 0, 19, null);
        // The bookmark is saved before the activity is built, so the bookmarks tab finds it on its
        // first load.
        new ChapterHighlightCallback(null, chapter).saveHighlight(bookmark);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookListFragment bookmarks = (BookListFragment) openLibraryTab(activity, 4);
        assertTrue(TestApp.shownTexts(bookmarks.getView()).contains("It was a dark night"));
        assertEquals(1, bookmarks.adapter.items.size());  // once, though both the device and the store hold it

        // A touch on the bookmark opens its chapter in the reader; its menu's Edit opens the bookmark's page.
        BookmarkViewHolder row = (BookmarkViewHolder) bookmarks.binding.recyclerView.findViewHolderForAdapterPosition(1);
        TestApp.tap(row.binding.footerLayout);
        TestApp.idle();
        assertTrue(startedActivities(activity).contains(ReadBookActivity.class.getName()));
        TestApp.tap(row.binding.menuIcon);
        TestApp.idle();
        View edit = TestApp.findInDialogs(activity, "Edit");
        while (!edit.hasOnClickListeners()) edit = (View) edit.getParent();
        TestApp.tap(edit);
        TestApp.idle();
        // startedActivities drained the queue at the earlier check, so this look sees only
        // activities started after the first tap.
        assertTrue(startedActivities(activity).contains(AddBookmarkActivity.class.getName()));
    }

    @Test
    public void pinnedInsightIsListedInTheLibrarysPinnedInsights() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        TopicsModel topic = new TopicsModel();
        topic.setUid("topic1");
        topic.setUserUid("author1");
        topic.setTitle("Rivers of the north");
        topic.setPublish(true);
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        store.collection("Insights").document("topic1").set(topic);
        // The reader pinned the insight earlier (its page's pin writes this document).
        Pinned pin = new Pinned(topic, null);
        // pin.getUid() supplies the document id, matching the one the pin action writes.
        store.collection("Pinned").document(pin.getUid()).set(pin);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InsightListFragment pinned = (InsightListFragment) openLibraryTab(activity, 6);
        assertTrue(TestApp.shownTexts(pinned.getView()).contains("Rivers of the north"));
    }

    @Test
    public void pullOnThePinnedTabListsEveryPinAndOneStoredSinceItLoaded() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        Pinned[] pins = new Pinned[4];
        for (int i = 0; i < 4; i++) {
            BooksModel book = new BooksModel();
            book.setUid("book" + i);
            book.setUserUid("author1");
            book.setTitle("Pinned tale " + i);
            store.collection("Books").document("book" + i).set(book);
            pins[i] = new Pinned(book, null);  // Pinned/{me}_book{i}, as the book's pin writes it
            // Timestamps 0 to 3 set the order; the assertions expect the newest first, for example
            // 2, 1, 0 before the last pin is stored.
            pins[i].setUnixTimestamp(i);
        }
        // Only the first three pins are stored before the tab loads, so the fourth can show up
        // only through the pull.
        for (int i = 0; i < 3; i++) store.collection("Pinned").document(pins[i].getUid()).set(pins[i]);
        BookListFragment pinned = (BookListFragment) openLibraryTab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
        assertEquals("Pinned tale 2, Pinned tale 1, Pinned tale 0", titles(pinned));
        store.collection("Pinned").document(pins[3].getUid()).set(pins[3]);  // pinned since, on another device

        TestApp.pull(pinned.binding.swipeRefresh);
        TestApp.idleClock(20, 50);
        // After the pull, pin 3, the newest, heads the list ahead of the three that were loaded
        // first.
        assertEquals("Pinned tale 3, Pinned tale 2, Pinned tale 1, Pinned tale 0", titles(pinned));
    }

    @Test
    public void pinnedTabWithCachingOffListsOnlyTheReadersPins() throws Exception {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        BooksModel mine = new BooksModel();
        mine.setUid("book1");
        mine.setUserUid("author1");
        mine.setTitle("My tale");
        store.collection("Books").document("book1").set(mine);
        BooksModel theirs = new BooksModel();
        theirs.setUid("book2");
        theirs.setUserUid("author1");
        theirs.setTitle("Their tale");
        store.collection("Books").document("book2").set(theirs);
        Pinned myPin = new Pinned(mine, null);
        store.collection("Pinned").document(myPin.getUid()).set(myPin);
        Pinned theirPin = new Pinned(theirs, null);  // pinned by another reader
        // A different user uid and document id make this pin another reader's, and the assertion
        // expects only the signed-in reader's pin to be listed.
        theirPin.setUserUid("other1");
        theirPin.setUid("other1_book2");
        store.collection("Pinned").document(theirPin.getUid()).set(theirPin);
        // The flag is static and shared, so the finally block turns it back on even when the
        // assertion fails, keeping later tests running with caching on.
        BaseRepository.enabled = false;  // the settings page's caching switch turned off
        try {
            BookListFragment pinned = (BookListFragment) openLibraryTab(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
            assertEquals("My tale", titles(pinned));
        } finally {
            BaseRepository.enabled = true;
        }
    }

    /** The titles of the rows a library list holds, first to last. */
    private static String titles(BookListFragment list) {
        // Joins the adapter's row titles with ", ", the form the pinned-tab assertions compare
        // against.
        return list.adapter.items.stream().map(BooksModel::getTitle).collect(Collectors.joining(", "));
    }

    /** The class names of the activities started since the last look, one a line. */
    private static String startedActivities(MainActivity activity) {
        StringBuilder names = new StringBuilder();
        // getNextStartedActivity removes each intent it returns and gives null when none are left,
        // so the loop drains the queue and a later call sees only newer starts.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) names.append(next.getComponent().getClassName()).append('\n');
        return names.toString();
    }

    /** The reader opens the start panel from the Home tab's menu icon and taps Library. */
    private static HomeFragment openLibrary(MainActivity activity) throws InterruptedException {
        HomeFragment home = TestApp.openStartPanelOnHome(activity);
        TestApp.tap(activity.getStartPanel().binding.libraryItem);
        TestApp.idleClock(20, 50);
        TestApp.drawFrame(activity.getWindow().getDecorView());
        return home;
    }

    /** The reader opens the Library and taps its tab {@code tab} (scrolled into sight); the tab's page. */
    private static BaseFragment openLibraryTab(MainActivity activity, int tab) throws InterruptedException {
        HomeFragment home = openLibrary(activity);
        TestApp.tap(TestApp.scrolledTo(home.binding.header.tabLayout.getTabAt(tab).view));
        TestApp.idleClock(20, 50);
        TestApp.drawFrame(activity.getWindow().getDecorView());
        LibraryFragment library = (LibraryFragment) home.getPagerUtils().getCurrentFragment();
        // The page returned is the one current in the library's pager after the tab tap; callers
        // cast it to the fragment type they expect for that tab.
        return library.pagerAdapter.getFragment(library.getViewPager().getCurrentItem());
    }
}
