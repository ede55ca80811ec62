/*
 * Cache update step for a user post. updateValue casts the entity to UserPostEntity, has
 * EntityCountHelper.applyUserPostDelta apply the post id and type given at construction, and
 * returns the same instance, so any other entity type makes the cast throw ClassCastException.
 */
package unnamed;

import com.evrovan.erudirereader.model.feed.local.UserPostEntity;

public final class UserPostUpdater implements CacheUpdater {
    private final String postId;
    private final int postType;

    public UserPostUpdater(String postId, int postType) {
        this.postId = postId;
        this.postType = postType;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        String postId = this.postId;
        int postType = this.postType;
        UserPostEntity entity = (UserPostEntity) cacheEntity;
        EntityCountHelper.applyUserPostDelta(postId, postType, entity);
        return entity;
    }
}
