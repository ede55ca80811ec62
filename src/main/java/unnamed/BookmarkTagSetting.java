package unnamed;

import com.evrovan.erudirereader.model.user.local.UserEntity;

/**
 * Sets the bookmark tag of a cached user to the tag picked in the read settings.
 */
public final class BookmarkTagSetting implements EntityUpdater {
    private final int tag;

    public BookmarkTagSetting(int tag) {
        this.tag = tag;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity entity) {
        UserEntity userEntity = (UserEntity) entity;
        userEntity.setBookmarkTag(tag);
        return userEntity;
    }
}
