package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;

/**
 * Holds a {@link BaseFirestoreModel} together with its position in the list.
 */
public class FollowedUserRef {
    /**
     * position is the index passed at construction. Nothing in this class changes it afterwards.
     */
    public BaseFirestoreModel model;
    public int position;

    public FollowedUserRef(FollowedUsersEntity usersEntity, BaseFirestoreModel model, int position) {
        this.model = model;
        this.position = position;
    }

    public void update(FollowedUsersEntity entity) {

    }
}
