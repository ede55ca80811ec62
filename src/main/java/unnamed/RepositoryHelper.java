/*
 * Gives BooksRepository static fallbacks for book and chapter writes and counts that it has no
 * code of its own for. Each method ignores every argument and returns
 * BaseRepository.completedTask(null), so listeners see a finished task whose result is null. The
 * Long counts therefore arrive as null, not as zero.
 */
package unnamed;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.tasks.Task;

/**
 * What a {@link BooksRepository} does for the requests it has nothing of its own for: each one
 * completes at once with no result.
 */
public final class RepositoryHelper {

    public static Task<Void> moveChapters(BooksRepository repository, String tag, String tag2, String value,
                                          boolean clearExisting, String... intervals) {
        // The intervals array may be empty, and nothing reads it or any other argument.
        return BaseRepository.completedTask(null);
    }

    public static Task<Void> removeBook(BooksRepository repository, String bookUid) {
        return BaseRepository.completedTask(null);
    }

    public static Task<Void> deleteBooks(BooksRepository repository, String bookUid) {
        return BaseRepository.completedTask(null);
    }

    /**
     * A caller that reads this count must check for null before unboxing, because the task's
     * result is null rather than 0.
     */
    public static Task<Long> countChapters(BooksRepository repository, String bookUid, String sectionKey,
                                           String chapterUid, boolean publish) {
        return BaseRepository.completedTask(null);
    }

    public static Task<Long> countBooks(BooksRepository repository, String bookUid, String sectionUid) {
        return BaseRepository.completedTask(null);
    }

    public static Task<Void> saveBookChapter(BooksRepository repository, BooksModel book,
                                             BooksChaptersModel chapter, boolean createNewBook) {
        return BaseRepository.completedTask(null);
    }
}
