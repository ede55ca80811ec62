package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Whether a user may take part (post, comment): a known user who is not banned.
 */
public final class UserStanding {
    private UserStanding() {
    }

    public static boolean isGoodStanding(UserEntity user) {
        return user != null && !user.isBan();
    }
}
