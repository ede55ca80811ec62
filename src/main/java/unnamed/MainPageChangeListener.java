package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.home.MainActivity;

/**
 * Follows the main pager: the bottom bar marks the shown tab, and the tab's fragment is told it
 * became visible.
 */
public class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
        BaseFragment fragment = activity.getPagerAdapter().getFragment(position);
        if (fragment != null) fragment.onFragmentVisible();
    }
}
