package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the slide editor's thumbnails, caption and link controls on the page the pager shows.
 */
public class CreateSlidePageListener extends ViewPager.SimpleOnPageChangeListener {
    public final CreateSlideFragment fragment;

    public CreateSlidePageListener(CreateSlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        CreateSlideFragment.showPositionOf(fragment, position);
    }
}
