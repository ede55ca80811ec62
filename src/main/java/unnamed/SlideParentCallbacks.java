package unnamed;

import com.evrovan.erudirereader.model.slide.remote.SlideModel;

import java.util.List;
import com.evrovan.erudirereader.R;

/**
 * The SlideParentFragment page of a dashboard host: the host's toolbar shows the page title with a back action,
 * and the page is the slides from the one opened on (a list of SlideModel).
 */
public class SlideParentCallbacks implements FragmentCallbacks {

    public final DashboardHost host;
    public final Class<? extends BaseFragment> fragmentClass;
    public final Object slides;

    public SlideParentCallbacks(DashboardHost host, Class<? extends BaseFragment> fragmentClass, Object slides) {
        this.host = host;
        this.fragmentClass = fragmentClass;
        this.slides = slides;
    }

    @Override
    public void onStart() {
        String title = DashboardHost.getResources(host).getString(R.string.page_slides);
        DashboardHost.bindItem(host.host.getToolbarState(fragmentClass), new DashboardHost.ItemConfig(false, title, v -> host.host.handleBackPress()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseFragment createFragment(Class<? extends BaseFragment> pageClass) {
        return SlideParentFragment.newInstance((List<SlideModel>) slides, null, null);
    }
}
