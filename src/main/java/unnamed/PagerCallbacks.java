package unnamed;

import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;

/**
 * Makes the callbacks of each page the book screen's pager opens (the screen maps a page class to
 * them).
 */
public class PagerCallbacks implements PagerUtils.PageFactory {
    public final BookReviewActivity activity;

    public PagerCallbacks(BookReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return activity.createPagerItem(pageClass, savedState);
    }
}
