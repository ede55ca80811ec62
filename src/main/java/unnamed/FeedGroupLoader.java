package unnamed;

import android.content.res.Resources;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.evrovan.erudirereader.model.feed.remote.FeedsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the feed records of one group into feed posts about the model they refer to, and hands
 * each post to the callback (AppUtils.fetchGroupFeedPosts).
 */
public class FeedGroupLoader {
    public final BaseFirestoreModel model;
    public final Resources resources;
    public final Callback<FeedPost> callback;

    public FeedGroupLoader(BaseFirestoreModel model, Resources resources, Callback<FeedPost> callback) {
        this.model = model;
        this.resources = resources;
        this.callback = callback;
    }

    public List<FeedPost> load(List<?> values) {
        List<FeedPost> posts = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof FeedsModel) posts.add(new FeedPost((FeedsModel) value, model, resources));
        }
        return posts;
    }

    public void deliver(List<FeedPost> posts) {
        for (FeedPost post : posts) callback.onResult(post);
        callback.onComplete();
    }
}
