/*
 * When it receives a result, casts it to a post model, posts that model on the default EventBus
 * for any subscribers, and then finishes the post detail activity it was built with.
 */
package unnamed;

import com.evrovan.erudirereader.feeds.post_detail.PostDetailActivity;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;
import org.greenrobot.eventbus.EventBus;

public class PostDeletedObserver extends BaseViewHolder {
    public final PostDetailActivity activity;

    public PostDeletedObserver(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override // unnamed.BaseViewHolder
    public void onResult(Object result) {
        UserPostModel userPostModel = (UserPostModel) result;
        EventBus.getDefault().post(userPostModel);
        activity.finish();
    }
}
