package com.evrovan.erudirereader.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PresenterFactory;

/** Job 55: a search submitted on the search screen finds the book and keeps the query as recent. */
@RunWith(AppRunner.class)
public class SearchJobsTest {

    @Test
    public void submittedSearchFindsTheBookAndKeepsTheQuery() throws Exception {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret12");
        BooksModel book = new BooksModel();
        book.setUid("book1");
        book.setTitle("Dragon Tales");
        FirebaseFirestore.getInstance().collection("Books").document("book1").set(book);
        BooksModel other = new BooksModel();
        other.setUid("book2");
        other.setTitle("Quiet Rivers");
        FirebaseFirestore.getInstance().collection("Books").document("book2").set(other);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.CONFIG_EXTRA, new SearcherConfig("Books", BooksModel.class));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle();
        PresenterFactory page = (PresenterFactory) activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 40 && page.viewModel.results == null; i++) idle();
        assertEquals(2, page.viewModel.results.size());  // the page opens on every book

        page.binding.mySearchBar.setQuery("dragon", true);
        for (int i = 0; i < 40 && page.viewModel.results.size() == 2; i++) idle();
        assertEquals(1, page.viewModel.results.size());
        assertEquals("Dragon Tales", page.viewModel.results.get(0).getTitle());
        assertEquals("dragon", page.viewModel.getSortedCachedQueries().get(0).getQuery());
    }

    private static void idle() throws InterruptedException {
        TestApp.idle(5, 50);
    }
}
