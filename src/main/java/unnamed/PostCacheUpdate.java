package unnamed;

import com.evrovan.erudirereader.model.feed.local.UserPostEntity;
import com.evrovan.erudirereader.model.feed.remote.UserPostModel;

/**
 * Cache updater that copies a post's image and metadata onto its cached UserPostEntity.
 */
public final class PostCacheUpdate implements CacheUpdater {
    private final UserPostModel model;

    public PostCacheUpdate(UserPostModel model) {
        this.model = model;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity oldValue) {
        return FirebasePostRepository.fillEntity(model, (UserPostEntity) oldValue);
    }
}
