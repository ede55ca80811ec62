/*
 * Sets the comment flag fixed at construction on each item passed in and returns that same item.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

/**
 * Sets whether comments are enabled on a book chapter entity.
 */
public final class CommentToggleUpdater implements EntityUpdater {
    private final boolean enableComment;

    public CommentToggleUpdater(boolean enableComment) {
        this.enableComment = enableComment;
    }

    /**
     * The item must be a BookChaptersEntity or the cast throws ClassCastException; it is changed
     * in place.
     */
    @Override
    public final CacheEntity updateValue(CacheEntity item) {
        ((BookChaptersEntity) item).setEnableComment(this.enableComment);
        return item;
    }
}
