/*
 * Backs the trash list for one book's chapters. It loads the chapters marked for deletion, lets
 * the user pick rows and saves a chapter back through the repository. init must run first, because
 * it takes the repository and book from a ChapterManageViewModel and starts the first load.
 * requestDeletion, loadChapters and onNetworkChanged all dereference repository and would fail
 * before that. Loading state and saved-chapter events go out through two LiveData values, each of
 * which is also returned by several alias getters.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class ChaptersViewModel extends BaseViewModel {
    public BooksRepositoryImpl repository;
    public List<BooksChaptersModel> chapterList = new ArrayList<>();
    /**
     * Created lazily by getChapters, so the add, remove and clear calls never see null.
     */
    public List<BooksChaptersModel> chapters;
    public MutableLiveValue<Boolean> loading = new MutableLiveValue<>();
    public MutableLiveValue<Event<BooksChaptersModel>> savedChapter = new MutableLiveValue<>();
    public BooksModel booksModel;

    public ChaptersViewModel(Application application) {
        super(application);
    }

    public void clearChapters() {
        getChapters().clear();
    }

    public List<BooksChaptersModel> getChapterList() {
        return chapterList;
    }

    public BooksModel getBooksModel() {
        return booksModel;
    }

    public List<BooksChaptersModel> getChapters() {
        if (chapters == null)
            chapters = new ArrayList<>();
        return chapters;
    }

    public LiveData<Event<BooksChaptersModel>> getSavedChapterResult() {
        return savedChapter;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void addChapter(BooksChaptersModel bookModel) {
        // contains relies on BooksChaptersModel equality, so adding an equal chapter a second time
        // is ignored.
        if (!getChapters().contains(bookModel))
            getChapters().add(bookModel);
    }

    public void removeChapter(BooksChaptersModel bookModel) {
        getChapters().remove(bookModel);
    }

    /**
     * Saves the chapter through repository.saveChapter when the network is up. loading is true
     * while the save is pending and false on either outcome. On success the chapter is emitted
     * once as an Event on savedChapter, which getRestoredEvents and getChapterDiffEvents also
     * return. When offline it only shows the message and leaves loading unchanged.
     */
    public void requestDeletion(BooksChaptersModel chapter) {
        if (isNetworkAvailable()) {
            loading.update(true);
            repository.saveChapter(chapter).addOnFailureListener(e -> {
                loading.update(false);
                logError(e);
                showMessage(getAppContext().getResources().getString(R.string.network_problem));
            }).addOnSuccessListener(runnable -> {
                loading.update(false);
                savedChapter.update(new Event<>(chapter));
            });
        } else
            showMessage(getAppContext().getResources().getString(R.string.network_problem));
    }

    @Override
    public void onNetworkChanged(boolean isConnected, int connectionType) {
        super.onNetworkChanged(isConnected, connectionType);
        // Re-dispatches requests pending under the repository's current tagString, which the query
        // branch of loadChapters sets to "deletedRequest".
        repository.dispatchPendingRequest(repository.tagString);
    }

    public void init(ChapterManageViewModel viewModel) {
        // Makes init run once: a later call, including one through setParent, keeps the first
        // repository and book and does not reload.
        if (repository != null) return;
        repository = viewModel.getRepository();
        BooksModel model = viewModel.getBook();
        Preconditions.checkNotNull((Object) model, (Object) "model must not be null");
        // booksModel must be set before loadChapters, which reads its uid.
        booksModel = model;
        loadChapters(false, true);
    }

    public void loadChapters(boolean swiped, boolean headers) {
        // Read once and passed both to onLoadStarted and onItemsLoaded, so results are matched
        // with the load that started them.
        String updateDate = getUpdateDate();
        onLoadStarted(swiped, headers, updateDate);
        Task task;
        int limit = getPageLimit();
        String u = getBooksModel().getUid();
        // The demo chapters are used only when the page limit is positive and
        // BaseRepository.enabled is false.
        if (limit > 0 && !BaseRepository.enabled) {
            task = repository.createDemoChapters(u, null, true, false, true, true);
        } else {
            // Query the chapters of this book that are marked for deletion
            repository.tagString = "deletedRequest";
            // The tag is assigned before the fetch so that a pending request can later be found by
            // onNetworkChanged.
            task = repository.fetchQueryList(FirebaseFirestore.getInstance().collection("BookChapters").whereEqualTo("mark4Deletion", true).whereEqualTo("contextUid", u).limit(limit), "BookChapters", "deletedRequest", BooksChaptersModel.class, true);
        }
        // The result list is passed on untyped, and failures go to onLoadFailed.
        task.addOnSuccessListener((OnSuccessListener<List>) result -> onItemsLoaded(result, updateDate)
        ).addOnFailureListener(this::onLoadFailed);
    }
    // The trash rows picked in multi-select.
    public List<BooksChaptersModel> selectedItems = new ArrayList<>();

    public void setParent(ChapterManageViewModel viewModel) {
        init(viewModel);
    }

    public List<BooksChaptersModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Same list as getSelectedItems.
     */
    public List<BooksChaptersModel> getSelectedDeleted() {
        return getSelectedItems();
    }

    public LiveData<Event<BooksChaptersModel>> getRestoredEvents() {
        return savedChapter;
    }

    /**
     * Same LiveData as getLoading.
     */
    public LiveData<Boolean> getRestoreProgress() {
        return loading;
    }

    // The members the trash list (TrashFragment) calls: its refresh, multi-select and events.
    public MutableLiveValue<Event<Boolean>> groupSelectionEvents = new MutableLiveValue<>();

    /**
     * Same as loadChapters.
     */
    public void refresh(boolean swiped, boolean headers) {
        loadChapters(swiped, headers);
    }

    /** loadChapters under the name the trash list's retry listener calls (HostCallbackAdapter). */
    public void load(boolean swiped, boolean headers) {
        loadChapters(swiped, headers);
    }

    public void select(BooksChaptersModel chapter) {
        // Equal chapters are selected once, and deselect removes a single equal entry.
        if (!selectedItems.contains(chapter)) selectedItems.add(chapter);
    }

    public void deselect(BooksChaptersModel chapter) {
        selectedItems.remove(chapter);
    }

    public void clearSelection() {
        // Empties only the selection and leaves the loaded chapters untouched.
        selectedItems.clear();
    }

    public LiveData<Event<Boolean>> getGroupSelectionEvents() {
        return groupSelectionEvents;
    }

    /** A restored (saved) chapter: the trash list drops its row. */
    public LiveData<Event<BooksChaptersModel>> getChapterDiffEvents() {
        return savedChapter;
    }
}
