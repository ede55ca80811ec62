package unnamed;

import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.model.insight.remote.TopicsModel;

/**
 * Puts the insight being edited into the form's tag field once it is loaded (the other fields
 * are bound to the view model by the layout).
 */
public class InsightStateObserver implements Observer<TopicsModel> {
    public final CreateInsightFragment fragment;

    public InsightStateObserver(CreateInsightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(TopicsModel topic) {
        if (topic == null || topic.getTags() == null || fragment.binding == null) return;
        fragment.binding.chips.setText(topic.getTags());
    }
}
