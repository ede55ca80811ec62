package unnamed;

import android.view.View;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

public class BookReviewCallbacks implements SearchCallbacks {
    public final BookReviewActivity activity;

    public BookReviewCallbacks(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public BaseFragment createViewModel(Class<? extends BaseFragment> fragType) {
        return RelatedContentFragment.newGenreInstance(
                activity.viewModel9.getBook().getGenre(),
                activity.viewModel9.getBook().getUid());
    }

    @Override
    public void onStart() {
        activity.binding.relatedSection.setVisibility(View.GONE);
    }
}
