package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evrovan.erudirereader.AppRunner;
import com.evrovan.erudirereader.TestApp;
import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.StoreAssume;
import com.evrovan.erudirereader.adapters.SimpleRecyclerAdapter;
import com.evrovan.erudirereader.home.MainActivity;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.ChipItemModel;
import com.evrovan.erudirereader.model.miscellaneous.SectionBooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Paths tab opens on its Books section, which lists the published books; its header's Insights tab switches to the insights. */
@RunWith(AppRunner.class)
public class BooksJobsTest {

    @Before
    public void startWorkManager() {
        TestApp.startWorkManager();
    }

    @Test
    public void booksSectionListsPublishedBooks() throws InterruptedException {
        StoreAssume.nativeStore();
        UserModel reader = TestApp.signIn("reader@example.com", "reader");
        reader.setChosenReadPaths(new ArrayList<>(Arrays.asList("Books", "Insights")));
        AppContainer.getInstance().getUserCacheManger().addCache(reader);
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

        // The Paths tab opens on the selected read path's section.
        TestApp.tap(activity.findViewById(R.id.book));
        idle();
        PathsFragment paths = (PathsFragment) activity.getPagerAdapter().getFragment(activity.getPagerAdapter().indexOfClass(PathsFragment.class));

        BooksFragment books = (BooksFragment) paths.getPagerUtils().getCurrentFragment().getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH);
        StringBuilder listed = new StringBuilder();
        for (Object item : books.booksAdapter.items)
            if (item instanceof SectionBooksModel)
                for (BooksModel listedBook : ((SectionBooksModel) item).getListData()) listed.append(listedBook.getTitle()).append('\n');
        assertTrue(listed.toString(), listed.toString().contains("River Songs"));
        // Each home section is a section row under its own title (not a book card "By null"), with its books.
        SectionBooksViewHolder newRow = null;
        for (int i = 0; i < books.binding.recyclerView.getChildCount(); i++) {
            Object row = books.binding.recyclerView.getChildViewHolder(books.binding.recyclerView.getChildAt(i));
            if (row instanceof SectionBooksViewHolder && "New".equals(((SectionBooksViewHolder) row).binding.sectionTitle.getText().toString()))
                newRow = (SectionBooksViewHolder) row;
        }
        assertNotNull(newRow);
        assertTrue(TestApp.texts(newRow.itemView), TestApp.texts(newRow.itemView).contains("River Songs"));
        assertFalse(TestApp.texts(books.binding.recyclerView).contains("By null"));
        // The chip row's "More" opens the genre picker, which ends with its "Request more genres" chip.
        TestApp.tap(books.getView().findViewById(R.id.moreOption));
        idle();
        ChipPickerSheet picker = (ChipPickerSheet) books.getChildFragmentManager().findFragmentByTag("ChipPickerSheet");
        TestApp.swipe(picker.getView(), 0.5f, 0.5f, 0.5f, 0.1f);  // the sheet is dragged up
        TestApp.swipe(picker.binding.chipList, 0.5f, 0.9f, 0.5f, 0.1f);  // and its list to its end, past the genres
        assertTrue(TestApp.texts(picker.getView()), TestApp.texts(picker.getView()).contains("Request more genres"));
        picker.dismissNow();
        // The section's "View more" lists the whole section.
        TestApp.tap(newRow.binding.header);
        idle();
        assertEquals("New", books.booksViewModel.getSelectedSectionModel().getTitle());

        // The header shows the reader's read paths as tabs; the Insights tab switches the section.
        assertEquals("Books\nInsights\n", TestApp.shownTexts(paths.getBinding().genreLayout));
        TestApp.tap(TestApp.find(paths.getBinding().genreLayout, "Insights"));
        idle();
        assertTrue(paths.getPagerUtils().getCurrentFragment().getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH) instanceof InsightsFragment);
        // The selected tab's text stands apart from the other's.
        assertNotEquals(TestApp.find(paths.getBinding().genreLayout, "Books").getCurrentTextColor(),
                TestApp.find(paths.getBinding().genreLayout, "Insights").getCurrentTextColor());
    }

    /** In the genre picker, the first of three chosen genres tapped off again goes behind the two still chosen. */
    @Test
    public void genreTakenOffTheFrontOfTheChosenGoesBehindThem() throws InterruptedException {
        StoreAssume.nativeStore();
        UserModel reader = TestApp.signIn("reader@example.com", "reader");
        reader.setChosenReadPaths(new ArrayList<>(Arrays.asList("Books", "Insights")));
        AppContainer.getInstance().getUserCacheManger().addCache(reader);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        TestApp.tap(activity.findViewById(R.id.book));
        idle();
        PathsFragment paths = (PathsFragment) activity.getPagerAdapter().getFragment(activity.getPagerAdapter().indexOfClass(PathsFragment.class));
        BooksFragment books = (BooksFragment) paths.getPagerUtils().getCurrentFragment().getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH);
        TestApp.tap(books.getView().findViewById(R.id.moreOption));
        idle();
        ChipPickerSheet picker = (ChipPickerSheet) books.getChildFragmentManager().findFragmentByTag("ChipPickerSheet");
        List<ChipItemModel> chips = ((SimpleRecyclerAdapter<ChipItemModel>) picker.binding.chipList.getAdapter()).items;
        assertFalse(chips.get(0).isSelected() || chips.get(1).isSelected() || chips.get(2).isSelected());
        String first = chips.get(0).getTitle();
        for (int position : new int[] {0, 1, 2, 0}) {  // three genres chosen, then the first taken off
            TestApp.tap(((ChipSelectionState.ChipViewHolder) picker.binding.chipList.findViewHolderForAdapterPosition(position)).binding.chipCard);
            idle();
        }
        assertEquals(first, chips.get(2).getTitle());
        assertFalse(chips.get(2).isSelected());
        assertTrue(chips.get(0).isSelected() && chips.get(1).isSelected());
    }

    /** The Paths tab's section is put back in its page when the screen is recreated (a rotation). */
    @Test
    public void pathsSectionSurvivesARecreation() throws InterruptedException {
        StoreAssume.nativeStore();
        TestApp.signIn("reader@example.com", "reader");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        TestApp.tap(controller.get().findViewById(R.id.book));
        idle();
        controller.recreate();
        idle();
        MainActivity activity = controller.get();
        PathsFragment paths = (PathsFragment) activity.getPagerAdapter().getFragment(activity.getPagerAdapter().indexOfClass(PathsFragment.class));
        BaseFragment page = paths.getPagerUtils().getCurrentFragment();
        assertTrue(page.getChildFragmentManager().findFragmentByTag(DetailFragment.READ_PATH).getView().getParent() == page.getView());
    }

    private static void idle() throws InterruptedException {
        TestApp.idleClock(20, 50);
    }
}
