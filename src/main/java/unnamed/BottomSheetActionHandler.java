package unnamed;

import android.content.Context;

import com.evrovan.erudirereader.dialogs.bottomsheetmenu.BottomSheetItemBinder;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.paths.insight.insight_detail.TopicDetailActivity;

/**
 * The insight screen's menu: a picked item goes to the activity with the topic it was opened for.
 */
public class BottomSheetActionHandler implements BottomSheetMenu.BottomSheetMenuListener {
    public final TopicDetailActivity activity;
    public final TopicsModel topic;

    public BottomSheetActionHandler(TopicDetailActivity activity, TopicsModel topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public boolean onItemClick(int position, BottomSheetItemBinder item, Context context) {
        return activity.onItemMenuSelected(topic, position, item, context);
    }
}
