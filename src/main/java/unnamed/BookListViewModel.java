package unnamed;

import android.app.Application;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * One of the user's library lists (BookListFragment): by type, 0 the books read, 1 the books
 * subscribed to, 2 the downloaded books, 3 the pinned books, 4 the bookmarks.
 */
public class BookListViewModel extends BaseViewModel {
    /** The list type; -1 until the screen's preload sets it. */
    public int type = -1;
    public int tagIndex;
    public BooksModel selectedBook;
    public BooksRepositoryImpl repository;
    public BookmarkAnalytics bookmarks;
    public List<BooksModel> books = new ArrayList<>();

    public BookListViewModel(Application application) {
        super(application);
    }

    /** Set when the list's page is shown (BookListFragment.onPreload): the first time, the list loads. */
    public void setType(int type) {
        if (this.type == type) return;
        this.type = type;
        loadBooks(false, false);
    }

    public int getType() {
        return type;
    }

    public void setTagIndex(int tagIndex) {
        this.tagIndex = tagIndex;
    }

    public void setSelectedBook(BooksModel book) {
        this.selectedBook = book;
    }

    public UserModel getUser() {
        return UserUtils.getCurrentUserModel();
    }

    /**
     * The list the adapter shows (the adapter keeps it as its own items).
     */
    public List<BooksModel> getBooksSource() {
        return books;
    }

    public List<BooksModel> getBooks() {
        return books;
    }

    public BooksRepositoryImpl getRepository() {
        if (repository == null) {
            repository = BooksRepositoryImpl.create();
        }
        return repository;
    }

    /**
     * Loads the list for the type; loadMore asks for the next page (the end of the list), force
     * skips what is cached.
     */
    public void loadBooks(boolean loadMore, boolean force) {
        String requestId = newRequestId();
        startLoading(!loadMore, force && !loadMore, requestId);
        // A load from the top (a pull) reads the pins or subscriptions from the first again, not after the last page's cursor.
        if (!loadMore && type == 3) getRepository().getPinnedRepo().clearAll();
        if (!loadMore && type == 1) ((TopicSubscriptionRepository) getRepository().getFollowUpRepo()).clearAll();
        fetchBooks(force)
                .addOnSuccessListener(result -> loadIfAllowed(result == null ? new ArrayList<>() : result, false, requestId))
                .addOnFailureListener(this::handleError);
    }

    @SuppressWarnings("unchecked")
    public Task<List<BooksModel>> fetchBooks(boolean force) {
        BooksRepositoryImpl repo = getRepository();
        int limit = getPageSize();
        switch (type) {
            case 0:
                return repo.historyBooks(limit, true);
            case 1:
                return ((TopicSubscriptionRepository) repo.getFollowUpRepo())
                        .fetchSubscriptions("Books", Erudire.getCurrentUserId(), limit, null, null, force)
                        .continueWithTask(repo::fetchSubscribedBooks);
            case 2:
                return repo.downloadedBooks(limit, true, null);
            case 3:
                return Tasks.forResult(null)
                        .continueWithTask(task -> repo.fetchPinnedBookList(limit, true, task))
                        .continueWithTask(repo::fetchPinnedBooks);
            default:
                // The reader's bookmarks in books (the highlights the reader saves), each a row whose
                // metadata carries its highlight as "payload", which the screen's bookmark rows bind.
                if (bookmarks == null) bookmarks = BookmarkAnalytics.create();
                return bookmarks.getPagedHighlights(limit, force, "BookChapters", Erudire.getCurrentUserId(), false).continueWith(task -> {
                    List<BooksModel> rows = new ArrayList<>();
                    for (Highlight highlight : task.getResult()) {
                        BooksModel row = new BooksModel();
                        row.setUid(highlight.getUid());
                        row.getMetadata().put("payload", highlight);
                        rows.add(row);
                    }
                    return rows;
                });
        }
    }
}
