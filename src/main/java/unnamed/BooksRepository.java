/*
 * Contract for reading and writing books and chapters, with every result returned as a Play
 * Services Task. Most methods are abstract. The default methods either pass this repository and
 * their arguments to a RepositoryHelper static method, or route section moves through
 * setChapterSection. An implementation gets all the defaults by supplying the abstract methods.
 */
package unnamed;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Books and chapters as one source reads and writes them: the Firestore source, the local cache and
 * BooksRepositoryImpl that joins the two.
 */
public interface BooksRepository {

    Task<Void> saveBooks(List<BooksModel> list);

    Task<Void> saveChapterList(List<BooksChaptersModel> list);

    Task<Void> saveChapter(BooksChaptersModel model);

    /**
     * Passes this repository and the arguments unchanged to RepositoryHelper.moveChapters. The
     * varargs intervals may be empty.
     */
    default Task<Void> dispatchRequest(String tag, String tag2, String value, boolean clearExisting, String... intervals) {
        return RepositoryHelper.moveChapters(this, tag, tag2, value, clearExisting, intervals);
    }

    void setChapterShareLink(BooksChaptersModel chapter, String shareLink);

    Task<BooksChaptersModel> getChapterById(String chapterUid);

    Task<List<BooksModel>> relatedBooks(int limit, boolean recent, String bookUid, List<String> subCategories);

    Task<List<BooksModel>> premiumBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> maleBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> freeBooks(int limit, String bookType, boolean recent, boolean matchTopics, String category, String... subCategories);

    Task<List<BooksModel>> kidBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> ladiesBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> trendingBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> completedBooks(int limit, String bookType, boolean recent, boolean matchTopics, String category, String... subCategories);

    Task<List<BooksModel>> upcomingBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> audioBooks(int limit, String bookType, boolean recent, String category, String... subCategories);

    Task<List<BooksModel>> suggestedBooks(int limit, String[] exclude);

    Task<List<BooksModel>> bookByComment(int limit, String commentUid, boolean recent);

    Task<BooksModel> getBook(String bookUid);

    Task<List<BooksChaptersModel>> draftChapters(String bookUid, boolean asc);

    Task<List<BooksChaptersModel>> fetchPublishedChapters(String bookUid, boolean asc, boolean needsSorting);

    Task<Void> publishChapterList(List<BooksChaptersModel> chaptersList);

    /**
     * Delegates to RepositoryHelper.countChapters with this repository and all four arguments. The
     * count comes back inside a Task, so callers must wait for it to complete.
     */
    default Task<Long> getChapterOrder(String bookUid, String sectionKey, String chapterUid, boolean instant) {
        return RepositoryHelper.countChapters(this, bookUid, sectionKey, chapterUid, instant);
    }

    Task<Void> setChapterPublish(BooksChaptersModel model, boolean publish);

    default Task<Long> getLatestChapterOrder(String bookUid, String sectionUid) {
        // Delegates to RepositoryHelper.countBooks with this repository and the book and section
        // uids.
        return RepositoryHelper.countBooks(this, bookUid, sectionUid);
    }

    Task<BooksChaptersModel> getSingleChapter(String sectionKey);

    /**
     * addToSection and removeFromSection both pass a section uid as the second argument here.
     */
    Task<Void> setChapterSection(BooksChaptersModel chapter, String bookUid, boolean upload);

    /** Moves the chapter into the section sectionUid (setChapterSection). */
    default Task<Void> addToSection(BooksChaptersModel chapter, String sectionUid, boolean upload) {
        // A thin alias, so an implementation that overrides setChapterSection changes this method
        // too.
        return setChapterSection(chapter, sectionUid, upload);
    }

    /** Takes the chapter out of its section, back into its book's default section. */
    default Task<Void> removeFromSection(BooksChaptersModel chapter, boolean upload) {
        // The target section is derived from the chapter's context uid. A chapter whose
        // getContextUid is "b1" moves to "b1_defaultSection".
        return setChapterSection(chapter, BookUtils.defaultSectionKey(chapter.getContextUid()), upload);
    }

    Task<Void> deleteChapter(BooksChaptersModel chapter);

    Task<Void> saveChapterModel(BooksChaptersModel chapter, boolean upload, boolean clearDraft);

    Task<Void> deleteBook(BooksModel model);

    Task<Void> setBookPublishState(BooksModel model, boolean istate, int status);

    void updateBookStatus(int oldStatus, int newStatus, BooksModel model);

    Task<Void> publishBook(BooksModel model);

    default Task<Void> publishChapter(BooksModel model, BooksChaptersModel chapter, boolean istate) {
        // Delegates to RepositoryHelper.saveBookChapter with this repository, the book, the
        // chapter and the istate flag unchanged.
        return RepositoryHelper.saveBookChapter(this, model, chapter, istate);
    }

    void refreshPendingRequests();

    Task<List<BooksModel>> newRecentOngoingBooks(int limit, String bookUid, boolean recent, boolean asc, String category, String... subCategories);

    Task<List<BooksModel>> historyBooks(int limit, boolean recent);

    Task<List<BooksModel>> recentBooks(int limit, String bookType, boolean recent, boolean matchTopics, String category, String... subCategories);

    default Task<Void> refreshBookCache(String bookUid) {
        // Delegates to RepositoryHelper.removeBook with this repository and the uid.
        return RepositoryHelper.removeBook(this, bookUid);
    }

    Task<BooksModel> getSingleBook(String uniqueId);

    Task<List<BooksModel>> relatedTopRatedBooks(int size, String bookUid, boolean downloaded);

    default Task<Void> createBook(String bookUid) {
        // Delegates to RepositoryHelper.deleteBooks with this repository and the uid. The default
        // adds no other step.
        return RepositoryHelper.deleteBooks(this, bookUid);
    }

    Task<List<BooksModel>> bestSellingBooks(int size, String category, boolean recent, String... subCategories);
}
