package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.follow.local.FollowedUsersEntity;

/**
 * A followed user as a follow button shows it: the local follow entry (null when not
 * following), the user and the button's text colour.
 */
public class FollowedUserItem {
    public FollowedUsersEntity entity;
    public BaseFirestoreModel model;
    public int color;

    public FollowedUserItem(FollowedUsersEntity entity, BaseFirestoreModel model, int color) {
        this.entity = entity;
        this.model = model;
        this.color = color;
    }

    public void setEntity(FollowedUsersEntity entity) {
        this.entity = entity;
    }
}
