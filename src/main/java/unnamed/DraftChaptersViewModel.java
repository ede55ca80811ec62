package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's published chapters as the chapter manager lists them: loading, the sort order, the
 * rows picked in multi-select and the chapter to highlight after a publish.
 */
public class DraftChaptersViewModel extends BaseViewModel {
    public BooksModel book;
    public BooksRepositoryImpl repository;
    public List<BooksChaptersModel> chapters;
    public List<BooksChaptersModel> selectedItems = new ArrayList<>();
    public boolean ascending = true;
    public BooksChaptersModel highlight;
    public MutableLiveData<Event<Boolean>> highlightEvent = new MutableLiveData<>();
    public MutableLiveData<Event<BooksChaptersModel>> chapterUpdates = new MutableLiveData<>();
    public MutableLiveData<SwipeRefreshEvent> swipeRefreshState = new MutableLiveData<>();

    public DraftChaptersViewModel(Application app) {
        super(app);
    }

    public void setBook(BooksModel book) {
        this.book = book;
    }

    public void setRepository(BooksRepositoryImpl repository) {
        this.repository = repository;
    }

    public List<BooksChaptersModel> getChapterList() {
        if (chapters == null) {
            chapters = new ArrayList<>();
        }
        return chapters;
    }

    public List<BooksChaptersModel> getItems() {
        return getChapterList();
    }

    public List<BooksChaptersModel> getSelectedItems() {
        return selectedItems;
    }

    public List<BooksChaptersModel> getSelectedPublished() {
        return getSelectedItems();
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    public void refresh(boolean showProgressBar, boolean forceRefresh) {
        // An empty list always loads past the cache.
        if (!forceRefresh) {
            forceRefresh = getChapterList().isEmpty();
        }
        String requestId = newRequestId();
        startLoading(showProgressBar, forceRefresh, requestId);
        swipeRefreshState.postValue(new SwipeRefreshEvent(SwipeRefreshEvent.LOADING));
        repository.fetchPublishedChapters(book.getUid(), ascending, true)
                .addOnSuccessListener(result -> {
                    onChaptersLoaded(result, requestId);
                    swipeRefreshState.postValue(new SwipeRefreshEvent(SwipeRefreshEvent.COMPLETE));
                })
                .addOnFailureListener(e -> {
                    handleError(e);
                    swipeRefreshState.postValue(new SwipeRefreshEvent(SwipeRefreshEvent.ERROR));
                });
    }

    @Override
    public void onLoaded(boolean isLoading, int total) {
        super.onLoaded(isLoading, total);
        // As the draft list does with its request (PublishedChaptersViewModel): a reload reads the
        // published chapters again instead of the repository's copy from the last load. By name:
        // publishRequestTag is null until the first fetch, and a null tag clears every request, so
        // the draft list's just-started load would drop the book's cached drafts and default
        // section.
        repository.dispatchPendingRequest("publishChapterRequest");
    }

    public void onChaptersLoaded(List<BooksChaptersModel> result, String requestId) {
        String defaultSection = BookUtils.defaultSectionKey(book.getUid());
        boolean isSingleDefaultSection = result.size() == 1 && result.get(0).getUid().equals(defaultSection);
        // A lone default section is shown as an empty list, as in the draft list.
        loadIfAllowed(isSingleDefaultSection ? new ArrayList<>() : result, false, requestId);
        highlightEvent.postValue(new Event<>(true));
    }

    public void loadChapters(boolean showProgressBar, boolean forceRefresh) {
        refresh(showProgressBar, forceRefresh);
    }

    public void reloadDrafts(boolean showProgressBar, boolean forceRefresh) {
        refresh(showProgressBar, forceRefresh);
    }

    /**
     * Sets the order (true is ascending); with reload the list is fetched again in that order.
     */
    public void selectFirst(boolean ascending, boolean reload) {
        if (this.ascending == ascending) {
            return;
        }
        this.ascending = ascending;
        if (reload) {
            refresh(false, true);
        }
    }

    public void setHighlight(BooksChaptersModel chapter) {
        this.highlight = chapter;
    }

    public BooksChaptersModel getHighlight() {
        return highlight;
    }

    public LiveData<Event<Boolean>> getHighlightEvent() {
        return highlightEvent;
    }

    /**
     * Replaces the listed copy of the chapter and tells the list screens about it.
     */
    public void updateItem(BooksChaptersModel chapter) {
        int index = getChapterList().indexOf(chapter);
        if (index >= 0) {
            getChapterList().set(index, chapter);
        }
        chapterUpdates.setValue(new Event<>(chapter));
    }

    public LiveData<Event<BooksChaptersModel>> getChapterUpdates() {
        return chapterUpdates;
    }

    public String getOptions() {
        return getQuery();
    }

    /**
     * Shows the given items (a filtered list) through the same path as a load for this request.
     */
    public void setItems(List<BooksChaptersModel> items, String requestId) {
        loadIfAllowed(items, false, requestId);
    }

    public LiveData<Event<Boolean>> getLoadingEvents() {
        return getLoadingLive();
    }

    public LiveData<Event<Boolean>> getSyncEvents() {
        return getRefreshingLive();
    }

    public LiveData<Event<Boolean>> getShownEvents() {
        return getLoadedLive();
    }

    // The names the chapter player (PlaybackPresenter) uses.
    public void refreshChapters(boolean showProgressBar, boolean forceRefresh) {
        refresh(showProgressBar, forceRefresh);
    }

    public BooksModel getBook() {
        return book;
    }

    public void setAscending(boolean ascending) {
        selectFirst(ascending, true);
    }

    public boolean isAscending() {
        return ascending;
    }

    /** The state of the last refresh (PlaybackPresenter's spinner); it clears it to null once shown complete. */
    public MutableLiveData<SwipeRefreshEvent> getSwipeRefreshLiveData() {
        return swipeRefreshState;
    }

    public List<BooksChaptersModel> getChaptersLiveData() {
        return getChapterList();
    }
}
