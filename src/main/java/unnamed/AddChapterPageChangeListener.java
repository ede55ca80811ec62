/*
 * Connects the add-chapter pager's page events to its activity and view model. Scrolling is passed
 * on without the offsets. Selecting a page tells the view model, finds that page's fragment
 * through the activity's pager adapter, sets the draft tab, and then lets the activity adapt to
 * the fragment's class.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterActivity;
import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;

public class AddChapterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AddChapterActivity activity;

    public AddChapterPageChangeListener(AddChapterActivity addChapterActivity) {
        this.activity = addChapterActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AddChapterActivity addChapterActivity = this.activity;
        addChapterActivity.chapterViewModel.onPageScrolled(addChapterActivity);
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.chapterViewModel.onPageSelected(position);
        BaseFragment baseFragment = this.activity.pagerAdapter.getFragmentAt(position);
        AddChapterActivity addChapterActivity = this.activity;
        // The tab is enabled only when drafts are allowed and the selected page is a draft
        // fragment; a null fragment fails instanceof, so the tab is disabled.
        BindingAdapters.setEnabledWithTint(addChapterActivity.binding.draftTab, addChapterActivity.chapterViewModel.isDraftAllowed() && (baseFragment instanceof DraftChapterFragment));
        if (baseFragment != null) {
            this.activity.updateForFragment(baseFragment.getClass());
        }
    }
}
