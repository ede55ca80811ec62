package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;

/**
 * The profile's tab pager: the tab that comes into view loads its list (onPreload), as the first
 * tab does once the pager is set up.
 */
public class ProfilePageListener extends ViewPager.SimpleOnPageChangeListener {
    public final ProfileFragment profile;
    public final FragmentPagerAdapterUtil adapter;

    public ProfilePageListener(ProfileFragment profile, FragmentPagerAdapterUtil adapter) {
        this.profile = profile;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        profile.refreshCurrentTab(adapter);
    }
}
