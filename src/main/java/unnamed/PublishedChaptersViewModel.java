/*
 * View model for a book's draft chapter list. refresh asks the repository for drafts and passes
 * them to loadIfAllowed under a fresh request id, then posts loading and draft-count events; a
 * list holding only the book's default section counts as empty. The chapter and pending lists are
 * created lazily on first access. Publishing goes through the repository, and a single published
 * chapter is also posted on the default EventBus. setBook and setRepository must be called before
 * refresh or any publish, since those use both fields directly.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class PublishedChaptersViewModel extends BaseViewModel {
    public BooksModel book;
    public List<BooksChaptersModel> chapters;
    /**
     * Chapters marked for a later action. Created on first access and kept free of duplicates by
     * addPending.
     */
    public List<BooksChaptersModel> pendingChapters;
    public BooksRepositoryImpl repository;
    /**
     * Passed to draftChapters on each refresh; changed through setAutoSync.
     */
    public boolean autoSync = true;
    public MutableLiveData<Event<BooksChaptersModel>> chaptersLiveData = new MutableLiveData<Event<BooksChaptersModel>>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<Boolean>();

    public PublishedChaptersViewModel(Application app) {
        super(app);
    }

    public void clearPending() {
        getPendingChapters().clear();
    }

    public List<BooksChaptersModel> getChapters() {
        if (this.chapters == null) {
            this.chapters = new ArrayList<>();
        }
        return this.chapters;
    }

    public LiveData<Boolean> getLoadingState() {
        return this.loadingLiveData;
    }

    public List<BooksChaptersModel> getPendingChapters() {
        if (this.pendingChapters == null) {
            this.pendingChapters = new ArrayList<>();
        }
        return this.pendingChapters;
    }

    public LiveData<Event<BooksChaptersModel>> getChaptersLiveData() {
        return this.chaptersLiveData;
    }

    public Task<Void> saveChapters() {
        return saveList(getChapters());
    }

    public void addPending(BooksChaptersModel chapter) {
        // contains uses equals, so adding an equal chapter twice stores it once.
        if (!getPendingChapters().contains(chapter)) {
            getPendingChapters().add(chapter);
        }
    }

    public void postChapter(BooksChaptersModel chaptersModel) {
        this.chaptersLiveData.postValue(new Event(chaptersModel));
    }

    public Task<Void> publishChapter(BooksChaptersModel chaptersModel) {
        Task task;
        // An already published chapter returns a finished task with no repository call.
        if (chaptersModel.isPublish()) {
            task = BaseRepository.completedTask(null);
        } else {
            TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
            // The repository call runs inside continueWithTask. The returned task is that chain:
            // on success the chapter is posted on the default EventBus, and on failure the error
            // is logged.
            task = Tasks.forResult(null).continueWithTask(previous -> PublishedChaptersViewModel.this.repository.publishChapter(book, chaptersModel, chaptersModel.isSection())).addOnSuccessListener(result -> {
                EventBus.getDefault().post(chaptersModel);
                taskCompletionSource.trySetResult(null);
            }).addOnFailureListener(exception -> {
                PublishedChaptersViewModel.this.logError(exception);
                taskCompletionSource.trySetException(exception);
            });
        }
        return task;
    }

    public void removePending(BooksChaptersModel chapter) {
        getPendingChapters().remove(chapter);
    }

    @Override
    public void onLoaded(boolean isLoading, int total) {
        super.onLoaded(isLoading, total);
        // After the base handling, dispatches the repository's pending request stored under its
        // draft tag.
        this.repository.dispatchPendingRequest(this.repository.draftRequestTag);
    }

    public void setBook(BooksModel book) {
        this.book = book;
    }

    public void setRepository(BooksRepositoryImpl repository) {
        this.repository = repository;
    }

    public void refresh(boolean showProgressBar, boolean forceRefresh) {
        // Without an explicit force, a reload is still forced when the list is empty or holds one
        // chapter whose uid equals the book's default section key.
        if (!forceRefresh) {
            List<BooksChaptersModel> booksChaptersList = getChapters();
            forceRefresh = booksChaptersList.size() == 1 && booksChaptersList.get(0).getUid().equals(BookUtils.defaultSectionKey(book.getUid()));
            if (!forceRefresh) {
                forceRefresh = booksChaptersList.isEmpty();
            }
        }
        // The id is captured so that the load callback hands the same id to loadIfAllowed.
        String newRequestId = newRequestId();
        this.startLoading(showProgressBar, forceRefresh, newRequestId);
        repository.draftChapters(book.getUid(), autoSync).addOnSuccessListener(chapters -> {
            onBooksLoaded(chapters, newRequestId);
        }).addOnFailureListener(this::handleError);
    }

    public void onBooksLoaded(List<BooksChaptersModel> chapters, String requestId) {
        String defaultSection = BookUtils.defaultSectionKey(book.getUid());
        // A lone default-section chapter is shown as an empty list with a draft count of 0.
        // Otherwise three chapters give a count of 3.
        boolean isSingleDefaultSection = chapters.size() == 1 && chapters.get(0).getUid().equals(defaultSection);
        loadIfAllowed(isSingleDefaultSection ? new ArrayList<>() : chapters, false, requestId);
        this.loadingLiveData.postValue(true);
        this.draftCountEvent.postValue(new Event<>(true, isSingleDefaultSection ? 0 : chapters.size()));
    }

    public void setAutoSync(boolean sync, boolean reset) {
        // Setting the same value returns early, so reset triggers a forced reload only on a real
        // change.
        if (this.autoSync == sync) {
            return;
        }
        this.autoSync = sync;
        if (reset) {
            refresh(false, true);
        }
    }

    public Task<Void> saveList(List<BooksChaptersModel> chapters) {
        // An empty list returns a finished task without calling the repository.
        return !chapters.isEmpty() ? repository.publishChapterList(chapters) : BaseRepository.completedTask(null);
    }
    // The list the adapter shows, the rows picked in multi-select and the screens' events.
    public List<BooksChaptersModel> selectedItems = new ArrayList<>();
    /**
     * Carries single-chapter changes from updateItem to observers.
     */
    public MutableLiveData<Event<BooksChaptersModel>> chapterUpdates = new MutableLiveData<>();
    /**
     * Posted after each load with the draft count.
     */
    public MutableLiveData<Event<Boolean>> draftCountEvent = new MutableLiveData<>();

    /**
     * getItems, getDataSource and getAllDrafts all return the same lazily created chapter list.
     */
    public List<BooksChaptersModel> getItems() {
        return getChapters();
    }

    public List<BooksChaptersModel> getDataSource() {
        return getChapters();
    }

    public List<BooksChaptersModel> getAllDrafts() {
        return getChapters();
    }

    public List<BooksChaptersModel> getSelectedItems() {
        return selectedItems;
    }

    public List<BooksChaptersModel> getSelectedDrafts() {
        return getSelectedItems();
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * Replaces the listed copy of the chapter and tells the list screen about it.
     */
    public void updateItem(BooksChaptersModel chapter) {
        // Found by equals. A chapter not in the list is not added, but the update event is still
        // emitted.
        int index = getChapters().indexOf(chapter);
        if (index >= 0) {
            getChapters().set(index, chapter);
        }
        chapterUpdates.setValue(new Event<>(chapter));
    }

    public LiveData<Event<BooksChaptersModel>> getChapterUpdates() {
        return chapterUpdates;
    }

    public LiveData<Event<Boolean>> getDraftCountEvent() {
        return draftCountEvent;
    }

    public String getOptions() {
        // Returns the base model's query.
        return getQuery();
    }

    /**
     * Shows the given items (a filtered list) through the same path as a load for this request.
     */
    public void setItems(List<BooksChaptersModel> items, String requestId) {
        loadIfAllowed(items, false, requestId);
    }

    public void loadChapters(boolean showProgressBar, boolean forceRefresh) {
        refresh(showProgressBar, forceRefresh);
    }

    public void setSortOrder(boolean ascending, boolean reset) {
        // The ascending flag is stored as autoSync, with the same reset behaviour.
        setAutoSync(ascending, reset);
    }

    public Task<Void> publish(List<BooksChaptersModel> chapters) {
        return saveList(chapters);
    }

    public Task<Void> publishAll() {
        return saveChapters();
    }

    public LiveData<Event<Boolean>> getLoadingEvents() {
        // These three getters expose the base model's loading, refreshing and loaded streams under
        // other names.
        return getLoadingLive();
    }

    public LiveData<Event<Boolean>> getSyncEvents() {
        return getRefreshingLive();
    }

    public LiveData<Event<Boolean>> getShownEvents() {
        return getLoadedLive();
    }
}
