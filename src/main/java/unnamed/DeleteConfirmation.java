package unnamed;

import com.evrovan.erudirereader.model.feed.remote.UserPostModel;

/**
 * The post screen's delete was confirmed (HelperMethodUtil.confirmDelete): the post, marked for
 * deletion, is removed from the cache and Firestore, then the action runs.
 */
public class DeleteConfirmation extends BaseViewHolder<UserPostModel> {
    public final DeleteAction action;

    public DeleteConfirmation(DeleteAction action) {
        this.action = action;
    }

    @Override
    public void onDeleteConfirmed(UserPostModel post) {
        FeedRepository.create().removePost(post).addOnSuccessListener(action);
    }
}
