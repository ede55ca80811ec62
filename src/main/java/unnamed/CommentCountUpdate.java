package unnamed;

import com.evrovan.erudirereader.model.comment.local.CommentEntity;

/**
 * Applies a count change (votes, comments or views, named by key) to a cached CommentEntity.
 */
public final class CommentCountUpdate implements CacheUpdater {
    private final String key;
    private final int delta;

    public CommentCountUpdate(String key, int delta) {
        this.key = key;
        this.delta = delta;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity value) {
        CommentEntity entity = (CommentEntity) value;
        EntityCountHelper.applyCommentDelta(this.key, this.delta, entity);
        return entity;
    }
}
