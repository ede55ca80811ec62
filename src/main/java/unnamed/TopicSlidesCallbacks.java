/*
 * Fragment callbacks for a TopicDetailActivity: onStart disables its scroll behavior, and
 * createFragment builds a list fragment from the stored data. A finish event from the fragment's
 * view model sends the activity back, and detaching restores the system UI and shows the scroll
 * behavior again.
 */
package unnamed;

import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.slide.utils.SlideUtils;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.List;

public class TopicSlidesCallbacks implements FragmentCallbacks {
    public final TopicDetailActivity activity;
    public final Object data;

    public TopicSlidesCallbacks(TopicDetailActivity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        ((SlideParentFragment) fragment).getViewModel().getFinishEvent().observe(fragment.getViewLifecycleOwner(), event -> {
            // Only unhandled events whose Boolean content is true trigger onBackPressed.
            if (!event.handled && event.getContent()) activity.onBackPressed();
        });
    }

    @Override
    public void onFragmentDetached(BaseFragment fragment) {
        HelperMethodUtil.updateSystemUi(fragment.getBaseActivity());
        this.activity.scrollBehavior.show(false);
    }

    @Override
    public void onStart() {
        this.activity.scrollBehavior.enabled = false;
    }

    @Override
    public BaseFragment createFragment(Class<? extends BaseFragment> fragment) {
        // The requested class is ignored, and data must be a List.
        return SlideUtils.createListFragment((List) this.data);
    }
}
