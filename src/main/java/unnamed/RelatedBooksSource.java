package unnamed;

import android.app.Application;

import com.evrovan.erudirereader.model.library.remote.BooksModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The related books panel of a book's details page, page by page, on two tabs: 0 related (books
 * sharing the book's genre and tags), 1 ranks (the genre's top rated books). The last page loaded
 * is kept as the snapshot; before the first load there is none.
 */
public class RelatedBooksSource extends BaseViewModel {
    public final List<BooksModel> items = new ArrayList<>();
    public BooksRepositoryImpl repository;
    public BooksModel book;
    public int selectedTab;
    public List<BooksModel> lastSnapshot;

    public RelatedBooksSource(Application application) {
        super(application);
    }

    public void setBook(BooksModel book) {
        this.book = book;
    }

    public List<BooksModel> getItems() {
        return items;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    /** Another tab shows its own list: it is loaded afresh. */
    public void setSelectedTab(int tab) {
        if (tab == selectedTab) return;
        selectedTab = tab;
        load(false, true);
    }

    public List<BooksModel> getLastSnapshot() {
        return lastSnapshot;
    }

    /** load under the name the list's state callbacks use (more when the list has rows). */
    public void update(boolean loadMore, boolean force) {
        load(loadMore, force);
    }

    public void load(boolean loadMore, boolean force) {
        if (book == null) return;
        if (repository == null) repository = BooksRepositoryImpl.create();
        List<String> categories = new ArrayList<>();
        if (book.getGenre() != null) categories.add(book.getGenre());
        if (book.getTags() != null) categories.addAll(book.getTags());
        String key = newRequestId();
        startLoading(!loadMore, force && !loadMore, key);
        if (!loadMore) repository.reset();
        (selectedTab == 1 ? repository.relatedTopRatedBooks(getPageSize(), book.getGenre(), loadMore)
                : repository.relatedBooks(getPageSize(), loadMore, book.getGenre(), categories))
                .addOnSuccessListener(list -> {
                    if (key.equals(getRequestTag())) lastSnapshot = list;
                    loadIfQueryMatches(list, key);
                })
                .addOnFailureListener(this::handleError);
    }
}
