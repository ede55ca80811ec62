/*
 * Updates a cached chapter entity for one book and chapter position. It hands the entity to
 * EntityCountHelper.applyBookChapterDelta with the stored id and position, then returns that same
 * instance.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;

public final class ChapterEntityUpdater implements EntityUpdater {
    private final String bookId;

    private final int chapterPosition;

    public ChapterEntityUpdater(String bookId, int chapterPosition) {
        this.bookId = bookId;
        this.chapterPosition = chapterPosition;
    }

    @Override
    public final CacheEntity updateValue(CacheEntity cacheEntity) {
        // A CacheEntity of any other type fails this cast with ClassCastException.
        BookChaptersEntity entity = (BookChaptersEntity) cacheEntity;
        EntityCountHelper.applyBookChapterDelta(this.bookId, this.chapterPosition, entity);
        return entity;
    }
}
