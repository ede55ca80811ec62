package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Tells the slide pager's view model which slide is shown, so the slide pages follow the selection.
 */
public class SlidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final SlideParentFragment fragment;

    public SlidePageChangeListener(SlideParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.getViewModel().onSlideSelected(position);
    }
}
