package unnamed;

import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;

/**
 * Writes a chapter's state onto its cached entity in place (the chapter-cache updaters call it).
 */
public final class BookChapterSync {
    private BookChapterSync() {
    }

    /** Marks the entity as a grouped (section) chapter or a normal one. */
    public static void update(boolean grouped, BookChaptersEntity entity) {
        entity.setChapterType(grouped ? BooksChaptersModel.GROUPED_CHAPTER : BooksChaptersModel.NORMAL_CHAPTER);
    }

    /** Copies the remote chapter model onto the entity. */
    public static void sync(BooksChaptersModel model, BookChaptersEntity entity) {
        entity.updateCache(model);
    }
}
