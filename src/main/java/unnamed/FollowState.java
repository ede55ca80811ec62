package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;

/**
 * Whether the current user follows the author of a model (AppUtils.setFollowStyle reads it from
 * UserFollowViewModel's states).
 */
public class FollowState<T extends BaseFirestoreModel> {
    public final T model;
    public final boolean following;

    public FollowState(T model, boolean following) {
        this.model = model;
        this.following = following;
    }
}
