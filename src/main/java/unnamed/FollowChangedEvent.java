package unnamed;

import com.evrovan.erudirereader.model.follow.remote.FollowUsers;

/**
 * Posted on the event bus when a follow relation changes, with the relation record and what
 * happened to it (1 followed, 2 unfollowed, 3 updated).
 */
public class FollowChangedEvent {
    public final FollowUsers follow;
    public final int type;

    public FollowChangedEvent(FollowUsers follow, int type) {
        this.follow = follow;
        this.type = type;
    }
}
