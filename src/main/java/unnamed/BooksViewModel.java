package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * The book lists around one book (RelatedContentFragment's pages, the book details page): list
 * type 0 related books, 1 the book's genre sorted by the selected filter tab, 2 trending, 3 free,
 * 4 premium, read page by page from BooksRepositoryImpl; and the suggested books shown above them.
 */
public class BooksViewModel extends BaseViewModel {
    public static final String ORDER_BY = "unixTimestamp";

    public BooksModel book;
    public BooksRepositoryImpl repository;
    public int type = -1;
    public int selectedTab;
    public final List<BooksModel> items = new ArrayList<>();
    public final MutableLiveData<List<BooksModel>> suggestions = new MutableLiveData<>();

    public BooksViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(BooksModel book, BooksRepositoryImpl repository) {
        this.book = book;
        this.repository = repository;
    }

    public BooksModel getBook() {
        return book;
    }

    /**
     * Loads the list of the type for the book once (a page sharing its parent's view model calls
     * it again); withSuggestions also loads the suggested books.
     */
    public void load(BooksModel book, int type, boolean withSuggestions) {
        if (this.book != null && this.type == type) return;
        if (repository == null) repository = BooksRepositoryImpl.create();
        this.book = book;
        this.type = type;
        loadPage(false, true);
        if (withSuggestions) loadSuggestions();
    }

    /** Pull to refresh: the list loads again from its first page. */
    public void loadPage(boolean loadMore, List<?> shownItems) {
        loadPage(loadMore, true);
    }

    public void loadPage(boolean loadMore, boolean force) {
        if (book == null) return;
        String key = newRequestId();
        startLoading(!loadMore, force && !loadMore, key);
        if (!loadMore) repository.reset();
        fetch(loadMore)
                .addOnSuccessListener(list -> loadIfQueryMatches(list, key))
                .addOnFailureListener(this::handleError);
    }

    public Task<List<BooksModel>> fetch(boolean recent) {
        int limit = getPageSize();
        // The repository's category is the field the books are ordered by; the genre narrows them.
        String[] genres = book.getGenre() == null ? new String[0] : new String[]{book.getGenre()};
        switch (type) {
            case 0:
                return repository.relatedBooks(limit, recent, book.getGenre(),
                        book.getTags() == null ? new ArrayList<>() : book.getTags());
            case 2:
                return repository.trendingBooks(limit, null, recent, ORDER_BY, genres);
            case 3:
                return repository.freeBooks(limit, null, recent, false, ORDER_BY, genres);
            case 4:
                return repository.premiumBooks(limit, null, recent, ORDER_BY, genres);
            default:
                return fetchSelectedTab(limit, recent, genres);
        }
    }

    /** The genre list by the filter tabs: Popular, Ladies Pick, Male Pick, Kids Choice, Audio, On-going, Complete, Upcoming. */
    public Task<List<BooksModel>> fetchSelectedTab(int limit, boolean recent, String[] genres) {
        switch (selectedTab) {
            case 1:
                return repository.ladiesBooks(limit, null, recent, ORDER_BY, genres);
            case 2:
                return repository.maleBooks(limit, null, recent, ORDER_BY, genres);
            case 3:
                return repository.kidBooks(limit, null, recent, ORDER_BY, genres);
            case 4:
                return repository.audioBooks(limit, null, recent, ORDER_BY, genres);
            case 5:
                return repository.newRecentOngoingBooks(limit, null, recent, false, ORDER_BY, genres);
            case 6:
                return repository.completedBooks(limit, null, recent, false, ORDER_BY, genres);
            case 7:
                return repository.upcomingBooks(limit, null, recent, ORDER_BY, genres);
            default:
                return repository.bestSellingBooks(limit, null, recent, genres);
        }
    }

    public void loadSuggestions() {
        repository.suggestedBooks(10, new String[]{book.getUid()})
                .addOnSuccessListener(suggestions::setValue);
    }

    public List<BooksModel> getItems() {
        return items;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Another filter tab: the genre list loads again with it. */
    public void selectTab(int index) {
        selectedTab = index;
        loadPage(false, true);
    }

    public LiveData<List<BooksModel>> getSuggestions() {
        return suggestions;
    }
}
