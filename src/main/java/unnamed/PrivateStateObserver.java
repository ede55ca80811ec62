package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

/**
 * An insight for creators only, opened by someone who is not one: the notice is shown once and
 * closes the screen.
 */
public class PrivateStateObserver implements Observer<Event<Boolean>> {
    public final TopicDetailFragment fragment;

    public PrivateStateObserver(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.handled || !Boolean.TRUE.equals(event.getContentIfNotHandled())) return;
        TopicDetailActivity activity = (TopicDetailActivity) fragment.requireActivity();
        HelperMethodUtil.showCreatorOnlyNotice(activity, new FinishActivityTask(activity));
    }
}
