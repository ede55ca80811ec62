/*
 * Answers the text-selection menu's questions for one insight. The permissions come from the
 * topic's online and comment flags, and the title and subtitle come from the topic too. Saving a
 * highlight writes it to three places. The view model is read only to tell whether a topic is
 * still loaded.
 */
package unnamed;

import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.insight.remote.TopicsModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.paths.insight.insight_detail.InsightDetailViewModel;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * What text selection on an insight may do: a highlight is saved (its document, the local cache,
 * an event to the screens); responding and writing about it need the insight online, responding also its comments
 * open; nobody sends a respond to themselves.
 */
public class InsightHighlightCallback implements Callback2Util.SelectionHost {
    public final InsightDetailViewModel viewModel;
    public final TopicsModel topic;

    public InsightHighlightCallback(InsightDetailViewModel viewModel, TopicsModel topic) {
        this.viewModel = viewModel;
        this.topic = topic;
    }

    @Override
    public void saveHighlight(Highlight highlight) {
        // Writes the highlight to its own document first, then adds it to the local highlights
        // cache, then posts it on the default EventBus for subscribed screens. The document
        // write's task is not awaited before the other two steps.
        highlight.getHighlightRef().set(highlight);
        AppContainer.getInstance().getHighlightsCacheManager().addCache(highlight);
        EventBus.getDefault().post(highlight);
    }

    @Override
    public boolean canCreatePost(RespondData data) {
        return topic.isOnline();
    }

    @Override
    public BaseFirestoreModel getModel() {
        return topic;
    }

    @Override
    public String getSubtitle() {
        return topic.getUsername();
    }

    @Override
    public boolean canSend(String respond, String uid) {
        // The uid is compared with the signed-in user, so a respond to one's own highlight is
        // refused whatever its text. The respond string itself is not checked.
        return !HelperMethodUtil.isCurrentUser(uid);
    }

    @Override
    public boolean canRespond() {
        // Responding needs both flags: an online topic with comments disabled can still be written
        // about, but not responded to.
        return topic.isOnline() && topic.isEnableComment();
    }

    @Override
    public boolean canWriteAbout() {
        return topic.isOnline();
    }

    @Override
    public boolean canAddNote() {
        return true;
    }

    @Override
    public Map<String, Object> getExtraData() {
        return new HashMap<>();
    }

    @Override
    public String getTitle() {
        return topic.getTitle();
    }

    @Override
    public boolean canBookmark() {
        return true;
    }

    @Override
    public boolean isAttached() {
        // Attached only means the view model holds some current topic, not that it is this
        // callback's topic.
        return viewModel.getCurrentTopic() != null;
    }
}
