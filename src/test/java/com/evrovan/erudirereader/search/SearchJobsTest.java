/*
 * Drives the search screen under Robolectric against the store set up by
 * StoreAssume.nativeStore(), which each test calls before any other Firebase call. Each test opens
 * SearchActivity with a SearcherConfig extra naming the "Books" collection and the BooksModel
 * class. The search page is read as the first fragment of the activity's fragment manager. Store
 * reads finish asynchronously, so every check first waits in bounded loops built on idle(). The
 * activity each test builds is kept in the controller field and torn down after the test.
 */
package com.evrovan.erudirereader.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PresenterFactory;

/**
 * A search submitted on the search screen finds the book, shows it as a row that opens the
 * book page, and keeps the query as recent.
 */
@RunWith(AppRunner.class)
public class SearchJobsTest {
    private ActivityController<SearchActivity> controller;

    @After
    public void close() {
        // The null check skips teardown when setup never ran; pause, stop, destroy follow the
        // activity lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void submittedSearchFindsTheBookAndKeepsTheQuery() throws Exception {
        StoreAssume.nativeStore();
        // Creating the account also signs this user in, so the screen opens for a signed-in user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret12");
        // Two books, only one of which contains "dragon": the unfiltered list has 2 results and
        // the filtered list has 1, so the two states can be told apart by count alone.
        BooksModel book = new BooksModel();
        book.setUid("book1");
        book.setTitle("Dragon Tales");
        FirebaseFirestore.getInstance().collection("Books").document("book1").set(book);
        BooksModel other = new BooksModel();
        other.setUid("book2");
        other.setTitle("Quiet Rivers");
        FirebaseFirestore.getInstance().collection("Books").document("book2").set(other);

        // The screen learns which collection to search and which class to map results to from this
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.CONFIG_EXTRA, new SearcherConfig("Books", BooksModel.class));
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        SearchActivity activity = controller.get();
        idle();
        // The page is cast to PresenterFactory so the test can read its viewModel and binding
        // fields directly.
        PresenterFactory page = (PresenterFactory) activity.getSupportFragmentManager().getFragments().get(0);
        // results stays null until the first read lands; the loop gives up after 40 rounds, and a
        // result that never came makes the next line fail with a NullPointerException rather than
        // hang.
        for (int i = 0; i < 40 && page.viewModel.results == null; i++) idle();
        assertEquals(2, page.viewModel.results.size());  // the page opens on every book

        // The second argument, true, submits the query instead of only typing it.
        page.binding.mySearchBar.setQuery("dragon", true);
        // This waits while the count is still 2, that is, until the filtered results replace the
        // full list.
        for (int i = 0; i < 40 && page.viewModel.results.size() == 2; i++) idle();
        assertEquals(1, page.viewModel.results.size());
        assertEquals("Dragon Tales", page.viewModel.results.get(0).getTitle());
        // "dragon" is the only query submitted, so it comes first among the sorted cached queries.
        assertEquals("dragon", page.viewModel.getSortedCachedQueries().get(0).getQuery());
        // The list's rows lag behind the view model, so this waits until the non-matching row is
        // gone from the RecyclerView.
        for (int i = 0; i < 40 && TestApp.find(page.binding.recyclerView, "Quiet Rivers") != null; i++) idle();
        assertNull(TestApp.find(page.binding.recyclerView, "Quiet Rivers"));
        View row = TestApp.find(page.binding.recyclerView, "Dragon Tales");
        assertNotNull(row);

        while (row.getParent() != page.binding.recyclerView) row = (View) row.getParent();
        TestApp.tap(row);  // the book row opens the book page
        // Robolectric records the started intent instead of launching it; its component names the
        // target screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookReviewActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Turning the device rebuilds the search screen: the page comes back on it, once. */
    @Test
    public void turnedScreenKeepsTheSearchPage() throws Exception {
        StoreAssume.nativeStore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.CONFIG_EXTRA, new SearcherConfig("Books", BooksModel.class));
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        idle();
        // recreate() tears the activity down and rebuilds it. Counting the fragments afterwards
        // catches a page added a second time next to the restored one.
        controller.recreate();
        idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0).getView().isAttachedToWindow());
    }

    /**
     * This is the wait both tests use between steps.
     */
    private static void idle() throws InterruptedException {
        TestApp.idle(5, 50);
    }
}
