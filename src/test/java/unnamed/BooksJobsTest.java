package unnamed;

import static org.junit.Assert.assertTrue;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 28: the Paths tab's Books section lists the published books. */
@RunWith(AppRunner.class)
public class BooksJobsTest {

    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @Test
    public void booksSectionListsPublishedBooks() throws InterruptedException {
        StoreAssume.nativeStore();
        FirebaseAuth.getInstance().signInAnonymously();
        BooksModel book = new BooksModel();
        book.setUid("riverBook");
        book.setUserUid("riverAuthor");
        book.setTitle("River Songs");
        book.setPublish(true);
        book.setStatus(1);
        book.setChapters(1);
        FirebaseFirestore.getInstance().collection("Books").document("riverBook").set(book);
        idle();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // The read path header opens the Books section in the Paths tab (MainFragment2's DetailPage).
        MainFragment2 paths = (MainFragment2) activity.getPagerAdapter().getFragment(activity.getPagerAdapter().indexOfClass(MainFragment2.class));
        paths.openFragment(DetailFragment.class, "Books");
        idle();
        activity.findViewById(R.id.book).performClick();
        idle();

        BooksFragment books = (BooksFragment) ((DetailFragment) paths.getPagerUtils().getCurrentFragment()).getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH);
        StringBuilder listed = new StringBuilder();
        for (Object item : books.booksAdapter.items)
            if (item instanceof SectionBooksModel)
                for (BooksModel listedBook : ((SectionBooksModel) item).getListData()) listed.append(listedBook.getTitle()).append('\n');
        assertTrue(listed.toString(), listed.toString().contains("River Songs"));
    }

    private static void idle() throws InterruptedException {
        TestApp.idleClock(20, 50);
    }
}
