package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;

/**
 * Sets the chapter manager up for the tab the pager turned to (search on content tabs only).
 */
public class PagerCallback implements ViewPager.OnPageChangeListener {
    public final AddChapterActivity activity;

    public PagerCallback(AddChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateForFragment(activity.pagerAdapter.getFragmentClass(position));
        activity.refreshDraftVisibility();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
