package unnamed;

import com.evrovan.erudirereader.paths.library.review.BookReviewActivity;
import com.evrovan.erudirereader.slide.utils.SlideUtils;

import java.util.List;

/**
 * A list of slides (the extra, a List) opened as a page of the book screen; it closes the page
 * when it finishes.
 */
public class SlideCallbacks implements FragmentCallbacks {
    public final BookReviewActivity activity;
    public final Object data;

    public SlideCallbacks(BookReviewActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        ((SlideParentFragment) fragment).getViewModel().getFinishEvent().observe(fragment.getViewLifecycleOwner(), event -> {
            if (!event.handled && event.getContent()) activity.onBackPressed();
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return SlideUtils.createListFragment((List) data);
    }
}
