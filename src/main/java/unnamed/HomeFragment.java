package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.erudirereader.adapters.viewpager.FragmentPagerAdapterUtil;
import com.evrovan.erudirereader.adapters.viewpager.utils.PagerUtils;
import com.evrovan.erudirereader.customviews.viewpager.MyViewPager;

/**
 * The Home tab of the main screen: a stack of pages under the main toolbar whose first page is
 * the feed; toolbar events push further pages on it.
 */
public class HomeFragment extends BaseFragment implements MainToolbarListener, PagerUtils.PageFactory {
    public MyViewPager viewPager;
    public PagerUtils pagerUtils;

    /** The first page of the stack. */
    public Class<? extends BaseFragment> getRootPage() {
        return FeedFragment.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new MyViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        return viewPager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerUtils = new PagerUtils(new FragmentPagerAdapterUtil(this, viewPager, null), getRootPage(), this);
    }

    @Override
    public FragmentCallbacks createPresenter(Class<? extends BaseFragment> pageClass, Object savedState) {
        return new DefaultCallbacks(requireActivity());
    }

    @Override
    public void releasePresenter(Class<? extends BaseFragment> pageClass) {
    }

    @Override
    public PagerUtils getPagerUtils() {
        return pagerUtils;
    }

    /** This tab has no header of its own under the main toolbar. */
    @Override
    public BookEditBinding getToolbarState() {
        return null;
    }

    @Override
    public void onMainToolbarEvent(Class<? extends BaseFragment> destination, Object data) {
        pagerUtils.pushPage(createPresenter(destination, data), pagerUtils.positionOf(destination), destination);
    }

    @Override
    public boolean handleBack() {
        return pagerUtils != null && pagerUtils.handleBack(new PagerUtils.PageSwitchCallback() {
            @Override
            public void onPageSelected(Class<? extends BaseFragment> page, Object state) {
                onMainToolbarEvent(page, state);
            }
        });
    }
}
