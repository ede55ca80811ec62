package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.feed.remote.FeedPost;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Deletes a feed post's model once the user confirms (AppUtils.onFeedMenuItemSelected), and takes
 * the post out of the feed list.
 */
public class FeedDeleteCallback extends BaseViewHolder<BaseFirestoreModel> {
    public final FeedHost owner;
    public final FeedMenuConfig config;
    public final FeedPost post;

    public FeedDeleteCallback(FeedHost owner, FeedMenuConfig config, FeedPost post) {
        this.owner = owner;
        this.config = config;
        this.post = post;
    }

    @Override
    public void onDeleteStart() {
        if (owner != null) owner.removePost(post);
    }

    @Override
    public void onDeleteConfirmed(BaseFirestoreModel model) {
        FirebaseFirestore.getInstance().collection(model.getCollection()).document(model.getUid()).delete();
    }
}
