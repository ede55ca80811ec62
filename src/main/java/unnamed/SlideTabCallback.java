/*
 * Fragment callbacks for a tab that shows one slide inside a dashboard pager. createFragment
 * builds a SlideDetailFragment for the stored slide, and bindFragment watches that fragment's
 * deletion event and goes back once a deletion is reported. onStart turns pager swiping off and
 * hides the toolbar's bottom view; onFragmentReady refreshes the system UI, turns swiping back on
 * and shows the bottom view again.
 */
package unnamed;

import android.view.View;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

public class SlideTabCallback implements FragmentCallbacks {

    public final Class fragmentClass;
    public final SlideModel slide;
    public final DashboardHost host;

    public SlideTabCallback(DashboardHost host, Class fragmentClass, SlideModel slide) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.slide = slide;
    }

    @Override
    public void bindFragment(BaseFragment fragment) {
        // This cast holds because createFragment only ever returns a SlideDetailFragment.
        SlideDetailFragment detailFragment = (SlideDetailFragment) fragment;
        detailFragment.getSlideViewModel().getSlideDeleted().observe(fragment.getViewLifecycleOwner(), deletedSlide -> {
            // Observed with the fragment's view lifecycle, so observation stops when the view is
            // destroyed; a back press happens only for an event not yet handled whose content is
            // true.
            if (!deletedSlide.handled && deletedSlide.getContent()) {
                host.host.handleBackPress();
            }
        });
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        HelperMethodUtil.updateSystemUi(host.host.getBaseActivity());
        HelperMethodUtil.setPagerScrollingBehavior(true, host.getPagerUtils().adapter.viewPager);
        host.host.getToolbarState(fragmentClass).bottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        HelperMethodUtil.setPagerScrollingBehavior(false, host.getPagerUtils().adapter.viewPager);
        host.host.getToolbarState(fragmentClass).bottomView.setVisibility(View.GONE);
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragmentClass) {
        // The requested class is ignored.
        return SlideDetailFragment.newInstance(slide);
    }
}
