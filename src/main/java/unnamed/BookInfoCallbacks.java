/*
 * Supplies the info page to the book screen whatever page class is asked for, and on start puts
 * the loaded book's title in the activity's toolbar.
 */
package unnamed;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

/**
 * The book screen's info page (BookInfoPage): the toolbar shows the book's title.
 */
public class BookInfoCallbacks implements FragmentCallbacks {
    public final BookReviewActivity activity;

    public BookInfoCallbacks(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return new BookInfoPage();
    }

    @Override
    public void onStart() {
        // Until the book model has loaded, the toolbar title is left as it was.
        if (activity.viewModel.getBookModel() != null)
            activity.binding.toolbarTitle.setText(activity.viewModel.getBookModel().getTitle());
    }
}
