/*
 * Supplies fragment callbacks for the book review screen: createFragment builds a
 * RelatedContentFragment from the genre and uid of the activity's current book model, and onStart
 * hides the activity's related-content root view.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

public class BookReviewCallbacks implements FragmentCallbacks {
    public final BookReviewActivity activity;

    public BookReviewCallbacks(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragType) {
        return RelatedContentFragment.newGenreInstance(
                activity.viewModel.getBookModel().getGenre(),
                activity.viewModel.getBookModel().getUid());
    }

    @Override
    public void onStart() {
        activity.binding.relatedRoot.setVisibility(View.GONE);
    }
}
