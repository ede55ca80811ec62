/*
 * Coordinates the chapter-management screens for one book. It holds the current book, and on the
 * first `initialize` call it creates and wires the published, draft and selection view models.
 * Fragments observe its LiveData for progress messages, warnings, navigation and list refreshes,
 * and busy state. Operations such as moving, grouping, reordering, deleting, restoring and
 * publishing first check the network and show a progress message. They then write through the
 * repository or Firestore and, when done, hide the message and post which fragments should
 * refresh. Most methods dereference `repository`, the child view models or the book, which stay
 * null until `initialize` runs. Multi-item jobs run on a background executor, await each remote
 * task in turn and report progress with `postValue`.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.widget.Filter;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity;
import com.evrovan.erudirereader.model.library.local.BookChaptersEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.paths.library.add_chapters.AddChapterViewModel$2;
import com.evrovan.erudirereader.paths.library.add_chapters.draft.DraftChapterFragment;
import com.evrovan.erudirereader.paths.library.add_chapters.publish.PublishChapterFragment;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.WriteBatch;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChapterManageViewModel extends BaseViewModel {

    /**
     * Created once in `initialize`. A non-null value is also what makes any later `initialize`
     * call return at once.
     */
    public BooksRepositoryImpl repository;
    public PublishedChaptersViewModel publishedViewModel;
    public DraftChaptersViewModel draftViewModel;
    public ChaptersViewModel selectionViewModel;

    /**
     * Set by `deleteBook` on its first call and not reset in this class, so later `deleteBook`
     * calls return without attaching new listeners.
     */
    public boolean isDeleting;
    /**
     * Holds the book being managed. `getBook` reads its current value, so a call made before
     * `setBook` sees null.
     */
    public MutableLiveData<BooksModel> bookData = new MutableLiveData<>();
    /**
     * Progress message events: `Event(true, text)` shows a message and `Event(false)` hides it.
     * Work on the main thread uses `setValue`, while executor loops use `postValue`.
     */
    public MutableLiveData<Event<Boolean>> messageData = new MutableLiveData<>();

    /**
     * Last page requested by `navigateAfterToggle`. `isEditingChapters` compares its content with
     * `CreateBookFragment`.
     */
    public MutableLiveData<Event<Class<? extends BaseFragment>>> navigationData = new MutableLiveData<>();

    /**
     * Read and written as the sort order through `getSortOrder`, `setSortOrder` and `updateState`.
     * It is separate from the value posted to `selectionCountData`.
     */
    public int selectionCount;
    /**
     * Updated only by `setSelectionCount`, which leaves the `selectionCount` field unchanged.
     */
    public MutableLiveData<Integer> selectionCountData = new MutableLiveData<>();
    /**
     * Turns true once `markFragmentShown` has seen both the published and the draft fragment.
     * Until then the chapter snapshot listener in `deleteBook` drops its snapshots.
     */
    public MutableLiveData<Boolean> readyData = new MutableLiveData<>();
    /**
     * `publishBook` sets this true before its background work and false when that work ends with
     * the no-chapter warning, completion or failure.
     */
    public MutableLiveData<Boolean> publishingData = new MutableLiveData<>();

    // loading events
    public MutableLiveData<Boolean> deletingData = new MutableLiveData<>();
    /**
     * A true value here, as in `loadingData` and `deletingData`, pushes `busyData` to true through
     * `loadingMediator`.
     */
    public MutableLiveData<Boolean> groupingData = new MutableLiveData<>();
    /**
     * Joins the three loading flags with `busyData`. A `MediatorLiveData` only forwards its
     * sources while it has an active observer, and `observeBusy` supplies that observer.
     */
    public androidx.lifecycle.MediatorLiveData<Boolean> loadingMediator = new androidx.lifecycle.MediatorLiveData<>();
    /**
     * Stays null until first set. `isBusy` treats null as false, and `beginBusy` treats null like
     * true.
     */
    public MutableLiveData<Boolean> busyData = new MutableLiveData<>();
    /**
     * Fires each time the chapter snapshot listener in `deleteBook` gets past its skip and
     * readiness checks.
     */
    public MutableLiveData<Event<Boolean>> loadedChaptersData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    public boolean publishFragmentShown;
    public boolean draftFragmentShown;
    public MutableLiveData<Event<ChapterEditRequest>> chapterEditData = new MutableLiveData<>();
    public MutableLiveData<Event<BooksChaptersModel>> chapterUpdateData = new MutableLiveData<>();
    /**
     * Carries a single fragment class to switch to, posted by `navigateTo`.
     */
    public MutableLiveData<Event<Class<? extends BaseFragment>>> navigationSource = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> publishedData = new MutableLiveData<>();
    public MutableLiveData<Event<Bundle>> bundleData = new MutableLiveData<>();
    /**
     * Carries lists of fragment classes whose content should refresh. Entries can be null, for
     * example when `TrashFragment` is not needed.
     */
    public MutableLiveData<Event<Boolean>> navigationListData = new MutableLiveData<>();

    /**
     * One `Bundle` instance shared by every editor-opening method. Each of them clears and refills
     * this same object before posting it.
     */
    public Bundle arguments = new Bundle();
    /**
     * Created lazily by `getPublishSession`.
     */
    public DraftManager publishSession;
    /**
     * Created on the first `filterChapters` call and kept afterwards, so its saved list snapshots
     * persist across searches.
     */
    public ChapterFilter chapterFilter;

    public ChapterManageViewModel(Application application) {
        super(application);
    }

    /**
     * Uses `setValue`, so it must run on the main thread. Background loops post to `messageData`
     * directly instead.
     */
    public void showMessage(String message) {
        messageData.setValue(new Event<>(true, message));
    }

    /**
     * Counts published chapters of the current book through `BookUtils`, so `getBook()` must not
     * be null.
     */
    public long getPublishedCount() {
        return BookUtils.countChapters(getBook().getUid(), true);
    }

    /**
     * Moves one chapter into the section that `publishedContent` represents. On success it
     * refreshes the list that matches the chapter's publish state.
     */
    public void moveToSection(BooksChaptersModel publishedContent, BooksChaptersModel selectedItem) {
        // The chapter's current section is compared with the target's own uid, which it is moved
        // to.
        if (selectedItem.getSectionUid().equals(publishedContent.getUid())) {
            showWarning("already grouped to this section");
            return;
        }
        // The network is checked after the same-section test, so an already grouped chapter gets
        // that warning even while offline.
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        showMessage("Updating content...");
        BooksRepositoryImpl repo = repository;
        String sectionUid = publishedContent.getUid();
        // The local store changes before the remote call, and a remote failure hides the
        // message and reports the error without undoing the local change.
        repo.localDataSource.addToSection(selectedItem, sectionUid, false);
        repo.remoteDataSource.addToSection(selectedItem, sectionUid, false)
                .addOnSuccessListener(aVal -> {
                    // Passing false refreshes the list without switching the visible page.
                    navigateAfterChange(selectedItem.isPublish(), false);
                    hideMessage();
                }).addOnFailureListener(e -> {
                    hideMessage();
                    handleError(e);
                });
    }

    /**
     * Asks the trash fragment to refresh, then switches the visible page to it.
     */
    public void showLibraryHome() {
        navigateToFragments(TrashFragment.class);
        navigateTo(TrashFragment.class);
    }

    public int getSortOrder() {
        return selectionCount;
    }

    public void setSortOrder(int sortOrder) {
        this.selectionCount = sortOrder;
    }

    public BooksRepositoryImpl getRepository() {
        return repository;
    }

    public long getDraftCount() {
        return BookUtils.countChapters(getBook().getUid(), false);
    }

    /**
     * Reads from the local ObjectBox cache. It returns the current book's chapters in one section
     * whose publish flag equals `isPublish`, keeps only `NORMAL_CHAPTER` rows, and sorts them by
     * their `order` field ascending.
     */
    public List<BooksChaptersModel> getDraftChapters(String sectionUid, boolean isPublish) {

        // The conditions are joined with `and()`, so a row must match book, publish flag, section
        // and type all at once. The long cast selects the long overload of `equal`.
        QueryBuilder<BookChaptersEntity> engine = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, getBook().getUid()).and()
                .equal(BookChaptersEntity_.publish, isPublish).and()
                .equal(BookChaptersEntity_.sectionUid, sectionUid).and()
                .equal(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.NORMAL_CHAPTER).order(BookChaptersEntity_.order);
        return AppContainer.getInstance().getChaptersCacheManager().getCacheModel(engine);
    }

    /**
     * Reads the Event's content without consuming it. The result is true after
     * `navigateAfterToggle(true)` and false before any toggle.
     */
    public boolean isEditingChapters() {
        if (navigationData.getValue() == null) return false;
        return navigationData.getValue().content.equals(CreateBookFragment.class);
    }

    /**
     * Stores each chapter's list position as its `order` field, so for `[A, B, C]` A gets 0, B 1
     * and C 2. Firestore writes are queued in one batch, while the local cache is updated inside
     * the loop. The cache therefore holds the new order before the commit completes.
     */
    public void reorderChapters(List<BooksChaptersModel> chapters, boolean isPublishing) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        showMessage("Reordering...");
        BatchWriteHelper batchWriter = new BatchWriteHelper();
        // The loop index `x` becomes the stored order, so the list must already be in display
        // order.
        for (int x = 0; x < chapters.size(); x++) {
            BooksChaptersModel chapter = chapters.get(x);
            batchWriter.set(chapter.getRef(), "order", x);
            AppContainer.getInstance().getChaptersCacheManager().updateValue(chapter.getUid(), new ChapterOrderUpdate(x));
        }
        // Task listeners added without an executor run on the main thread, so `setValue` calls are
        // allowed inside them.
        batchWriter.commit().addOnSuccessListener(aVoid -> {
            hideMessage();
            navigateAfterChange(isPublishing, false);
        }).addOnFailureListener(e -> {
            hideMessage();
            handleError(e);
        });
    }

    /**
     * `Arrays.asList` keeps the argument order and any null entries, and observers receive the
     * whole list as one Event.
     */
    public final void navigateToFragments(Class<?>... fragments) {
        navigationListData.setValue(new Event<>(true, Arrays.asList(fragments)));
    }

    /**
     * Runs its body at most once per model, so a different book passed in a later call is ignored.
     * The book and repository are set before the child models receive them. Pending requests are
     * dispatched before both lists load, and the loading mediator is wired after that.
     */
    public void initialize(BaseActivity activity, BooksModel book) {
        if (this.repository != null) return;
        setBook(book);
        repository = BooksRepositoryImpl.create();

        // Fetched through the activity's `ViewModelProvider`, so fragments of the same activity
        // that ask for these classes get these same instances.
        publishedViewModel = new ViewModelProvider(activity).get(PublishedChaptersViewModel.class);
        publishedViewModel.setRepository(repository);
        publishedViewModel.setBook(book);

        draftViewModel = new ViewModelProvider(activity).get(DraftChaptersViewModel.class);
        draftViewModel.setRepository(repository);
        draftViewModel.setBook(book);

        selectionViewModel = new ViewModelProvider(activity).get(ChaptersViewModel.class);
        // The selection model receives this parent through `setParent`.
        selectionViewModel.setParent(this);

        // Both tagged pending requests are dispatched before either list starts loading.
        repository.dispatchPendingRequest(repository.publishRequestTag);
        repository.dispatchPendingRequest(repository.draftRequestTag);
        SessionTracker.getInstance().track(book);
        publishedViewModel.loadChapters(false, true);
        draftViewModel.loadChapters(false, true);

        // Stores the activity in `hostData`, which `publishBook` later hands to the publish
        // session's finish step.
        attach(activity);
        // Each of the three flag sources can only push `busyData` to true. Clearing is left to the
        // `busyData` source below.
        loadingMediator.addSource(loadingData, b -> {
            if (b)
                busyData.setValue(true);
        });
        loadingMediator.addSource(deletingData, b -> {
            if (b)
                busyData.setValue(true);
        });
        loadingMediator.addSource(groupingData, b -> {
            if (b)
                busyData.setValue(true);
        });
        // Going idle resets all three flags to false. Those resets re-enter the sources above,
        // which ignore false, so no update loop forms.
        loadingMediator.addSource(busyData, isBusy -> {
            if (!isBusy) {
                loadingData.setValue(false);
                deletingData.setValue(false);
                groupingData.setValue(false);
            }
        });
        onReady();
    }

    /**
     * Requests a page switch, unlike `navigateToFragments`, which only lists fragments to refresh.
     */
    public void navigateTo(Class<? extends BaseFragment> clazz) {
        navigationSource.setValue(new Event<>(clazz));
    }

    /**
     * Returns null before `initialize` or `setBook`, and most methods here call
     * `getBook().getUid()` without a null check.
     */
    public BooksModel getBook() {
        return bookData.getValue();
    }

    public void setBook(BooksModel book) {
        bookData.setValue(book);
    }

    public LiveData<BooksModel> getBookLiveData() {
        return bookData;
    }

    public MutableLiveData<Event<Class<? extends BaseFragment>>> getNavigationSource() {
        return navigationSource;
    }

    public ChaptersViewModel getSelectionViewModel() {
        return selectionViewModel;
    }

    public void hideMessage() {
        messageData.setValue(new Event<>(false));
    }

    /**
     * Only updates the LiveData and leaves the `selectionCount` field, which serves as the sort
     * order, untouched.
     */
    public void setSelectionCount(int count) {
        selectionCountData.setValue(count);
    }

    /**
     * Filters one of the two lists by title. With `showSearch` true, the draft model's items are
     * saved into `publishedItems` and results go back to the draft model. With `showSearch` false,
     * the published model's items are saved into `draftItems` and results go to the published
     * model. An empty query restores the saved list and clears the snapshot.
     */
    public void filterChapters(String filter, boolean showSearch) {
        if (chapterFilter == null)
            chapterFilter = new ChapterFilter(getDraftViewModel(), getPublishedViewModel());
        List<BooksChaptersModel> fillUp = showSearch ? getDraftViewModel().getItems() : getPublishedViewModel().getItems();
        // If the other mode's snapshot still exists, that mode's list is restored and its
        // snapshot emptied first, before the requested mode takes its own snapshot.
        if ((!chapterFilter.publishedItems.isEmpty() && !showSearch) || (!chapterFilter.draftItems.isEmpty() && showSearch)) {
            chapterFilter.publishResults(null, chapterFilter.performFiltering(null));
        }
        // Set before the snapshot is taken, so `performFiltering` and `publishResults` work on the
        // matching list pair.
        chapterFilter.showingSearch = showSearch;
        if (showSearch) {
            // The snapshot is taken only while it is empty. Later queries then filter the saved
            // full list rather than the already filtered one.
            if (chapterFilter.publishedItems.isEmpty())
                chapterFilter.publishedItems = new ArrayList<>(fillUp);
        } else if (chapterFilter.draftItems.isEmpty()) {
            chapterFilter.draftItems = new ArrayList<>(fillUp);
        }

        // `Filter.filter` runs `performFiltering` on a worker thread and delivers `publishResults`
        // back on the calling thread's looper, so the list update arrives asynchronously.
        chapterFilter.filter(filter);
    }

    public LiveData<Event<Bundle>> getBundleEvents() {
        return bundleData;
    }

    /**
     * Returns the current book's published `GROUPED_CHAPTER` rows from the local cache.
     */
    public List<BooksChaptersModel> getGroupedChapters() {

        QueryBuilder<BookChaptersEntity> condition = AppContainer.getInstance().getChaptersCacheManager().getQueryBuilder()
                .equal(BookChaptersEntity_.contextUid, getBook().getUid()).and()
                .equal(BookChaptersEntity_.publish, true).and()
                .equal(BookChaptersEntity_.chapterType, (long) BooksChaptersModel.GROUPED_CHAPTER);

        // A sort order of 0 sorts by unixTimestamp ascending and any other value descending; the sort order
        // shares the selectionCount field.
        QueryBuilder<BookChaptersEntity> engine = getSortOrder() == 0 ?
                condition.order(BookChaptersEntity_.unixTimestamp) :
                condition.orderDesc(BookChaptersEntity_.unixTimestamp);
        return AppContainer.getInstance().getChaptersCacheManager().getCacheModel(engine);
    }

    /**
     * With `showPublish` true it posts `CreateBookFragment`, which `isEditingChapters` then
     * reports as editing. With false it posts `DraftListFragment`.
     */
    public void navigateAfterToggle(boolean showPublish) {
        if (showPublish)
            navigationData.setValue(new Event<>(CreateBookFragment.class));
        else
            navigationData.setValue(new Event<>(DraftListFragment.class));
    }

    public LiveData<Event<Class<? extends BaseFragment>>> getNavigationData() {
        return navigationData;
    }

    public LiveData<Boolean> getReadyLiveData() {
        return readyData;
    }

    /**
     * Counts the published chapters of one section in the current book.
     */
    public long getPublishedChapterCount(String sectionUid) {
        return BookUtils.countChaptersInSection(getBook().getUid(), sectionUid, true);
    }

    /**
     * Runs the same count as `getPublishedChapterCount`.
     */
    public long getSectionPublishedCount(String sectionUid) {
        return BookUtils.countChaptersInSection(getBook().getUid(), sectionUid, true);
    }

    /**
     * Registers the mediator observer before setting the flag, so the mediator is active when the
     * flag changes and a true value reaches `busyData`.
     */
    public void setLoadingEvent(LifecycleOwner lifecycleOwner, boolean notify) {
        observeBusy(lifecycleOwner, true);
        loadingData.setValue(notify);
    }

    /**
     * Each call adds one more observer for the owner. LiveData removes it when that owner is
     * destroyed.
     */
    public final void observeBusy(LifecycleOwner lifecycleOwner, boolean highPriority) {
        if (highPriority)
            // keeps the mediator active while the owner lives
            loadingMediator.observe(lifecycleOwner, isBusy -> {
            });
        else
            loadingMediator.observe(lifecycleOwner, isBusy -> { });
    }

    public LiveData<Event<Boolean>> getMessageData() {
        return messageData;
    }

    public LiveData<Event<String>> getWarningData() {
        return warningData;
    }

    /**
     * A stored false means already idle, so the method returns. For null or true it sets
     * `busyData` to false and observes the mediator, whose `busyData` source then resets the three
     * loading flags to false.
     */
    public void beginBusy(LifecycleOwner lifecycleOwner) {
        if (busyData.getValue() != null && !busyData.getValue())
            return;
        busyData.setValue(false);
        observeBusy(lifecycleOwner, false);
    }

    /**
     * Copies the selection before the job starts, so later selection changes do not alter the set
     * being deleted. Deletes run in order on the helper executor. The first failure stops the loop
     * and reaches the failure listener, and deletions already done stay done.
     */
    public void deleteItems(LifecycleOwner lifecycleOwner, boolean isPublish) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        List<BooksChaptersModel> selectedItems = new ArrayList<>(isPublish ? getDraftViewModel().getSelectedItems() : getPublishedViewModel().getSelectedItems());
        // The selection is checked after the network test, so going offline with nothing selected
        // reports the network problem.
        if (selectedItems.isEmpty()) {
            showWarning("Select at least one item to delete");
            return;
        }

        showMessage("Deleting items...");
        beginBusy(lifecycleOwner);
        // `Tasks.forResult(null)` is already complete, so the continuation is scheduled on the
        // executor right away.
        Tasks.forResult(null).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
            for (BooksChaptersModel selectedItem : selectedItems) {
                // Uses `postValue` because this runs on the executor thread. LiveData may merge
                // quick posts, so only the latest title can show.
                messageData.postValue(new Event<>(true, StringUtils2.builder("Deleting ").append(selectedItem.getTitle()).toString()));
                // `Tasks.await` blocks this worker and rethrows a failed task as
                // `ExecutionException`, which fails the whole continuation.
                Tasks.await(repository.deleteChapter(selectedItem));
            }
            return BaseRepository.completedTask(null);
        }).addOnSuccessListener(aVoid -> {
            hideMessage();
            // Refreshes the list the deletion came from together with the trash list.
            navigateToFragments(isPublish ? PublishChapterFragment.class : DraftChapterFragment.class, TrashFragment.class);
        }).addOnFailureListener(e -> {
            hideMessage();
            handleError(e);
        });
    }

    /**
     * A null value counts as not ready.
     */
    public boolean isFragmentsReady() {
        if (readyData.getValue() == null) return false;
        return readyData.getValue();
    }

    /**
     * Always refreshes both chapter lists. `TrashFragment` is added only when `refreshTrash` is
     * true. Otherwise a null entry is passed and the draft page is shown.
     */
    public void navigateAfterPublish(boolean refreshTrash) {
        navigateToFragments(PublishChapterFragment.class, DraftChapterFragment.class, refreshTrash ? TrashFragment.class : null);
        if (!refreshTrash)
            navigateTo(DraftChapterFragment.class);
    }

    /**
     * Publishes all drafts through the published model. Any failure, whatever its cause, is
     * reported as a network problem.
     */
    public void publishAll() {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        showMessage("Publishing all contents...");
        getPublishedViewModel().publishAll()
                .addOnSuccessListener(avoid -> {
                    hideMessage();
                    navigateAfterPublish(false);
                }).addOnFailureListener(cancel -> {
            hideMessage();
            showNetworkError();
        });
    }

    /**
     * Publishes the current book in stages. A background step requires at least one published
     * chapter unless the book is coming soon. It then recounts the published non-section chapters
     * and writes that count to Firestore and the books cache. A continuation sets the book's
     * publish state, and on success the publish session runs and `publishedData` fires.
     */
    public void publishBook() {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        // Test content is marked published in memory and the method returns with no network write,
        // message or event.
        if (HelperMethodUtil.isTestContent(getBook())) {
            getBook().setPublish(true);
            getBook().setPublishDate(TimeUtil.currentTimestamp());
            BaseRepository.completedTask(null);
            return;
        }
        showMessage(new SpannableStringBuilder("publishing ").append(TextUtil.truncate(getBook().getTitle(), 60, "...")).toString());
        publishingData.setValue(true);
        // `Tasks.call` runs this block on the helper executor. Its Boolean result tells the
        // continuation whether to go on.
        Tasks.call(HelperMethodUtil.getExecutor(), () -> {
            // A coming-soon book may be published with zero published chapters.
            if (BookUtils.countChapters(getBook().getUid(), true) == 0 && !getBook().isComingSoon()) {
                warningData.postValue(new Event<>("add at least one chapter before publishing"));
                messageData.postValue(new Event<>(false));
                Dispatcher dispatcher = BookDispatcher.getInstance();
                BookHandler handler = BookHandler.INSTANCE;
                BooksModel book = getBook();
                ((BookDispatcher) dispatcher).dispatch(handler, book);
                publishingData.postValue(false);
                // Returning false makes the continuation produce a canceled task. That is why
                // `publishingData` and the message are reset here.
                return false;
            }
            repository.reset();
            List chapters = Tasks.await(repository.fetchPublishedChapters(getBook().getUid(), true, false));
            WriteBatch batch = FirebaseFirestore.getInstance().batch();
            int chapterCount = 0;
            // Sections are left out of the count: 5 fetched items of which 2 are sections store 3.
            for (BooksChaptersModel chapter : (List<BooksChaptersModel>) chapters) {
                if (!chapter.isSection()) {
                    chapterCount++;
                }
            }
            batch.update(getBook().getRef(), "chapters", chapterCount);
            // Waits for both the Firestore commit and the cache update. If either fails, this step
            // fails.
            Tasks.await(Tasks.whenAllSuccess(batch.commit(),
                    AppContainer.getInstance().getBooksCacheManager().updateValue(getBook().getUid(), new ChapterCountUpdate(chapterCount))));
            return true;
        }).continueWithTask(task -> {
            // A FALSE result turns into a canceled task, and a canceled task triggers neither the
            // success nor the failure listener below.
            if (task.isSuccessful() && Boolean.FALSE.equals(task.getResult()))
                return Tasks.forCanceled();
            return repository.setBookPublishState(getBook(), true,
                getBook().getStatus() == 0 && getBook().getChapters() > 0L ? 1 : getBook().getStatus());
        })
                .addOnSuccessListener(aVoid -> getPublishSession().start(getApp(), true).continueWithTask(task -> {
                    if (getPublishSession().reviewInfo != null) {
                        hideMessage();
                    }
                    return getPublishSession().finish(getUserData().getValue());
                }).addOnCompleteListener(task -> {
                    hideMessage();
                    getBook().setPublish(true);
                    publishingData.setValue(false);
                    publishedData.setValue(new Event<>(true));
                })).addOnFailureListener(e -> {
            // Any failure in the publish chain reverts the in-memory flag and is shown as a
            // network problem.
            getBook().setPublish(false);
            hideMessage();
            showWarning(getContext().getResources().getString(com.evrovan.erudirereader.R.string.network_problem));
            publishingData.setValue(false);
        });
    }

    /**
     * Posts the cleared, empty arguments bundle, with `isPublished` as the Event flag.
     */
    public void openBundleEditor(boolean isPublished) {
        arguments.clear();
        bundleData.setValue(new Event<>(arguments, isPublished));
    }

    /**
     * Fills the shared bundle with the keys `content` (the chapter), `publish` and `group` set to
     * true.
     */
    public void openGroupEditor(BooksChaptersModel chapter, boolean isPublish) {
        arguments.clear();
        arguments.putParcelable("content", chapter);
        arguments.putBoolean("publish", isPublish);
        arguments.putBoolean("group", true);
        postBundle(arguments, true);
    }

    public void postBundle(Bundle bundle, boolean notify) {
        bundleData.setValue(new Event<>(bundle, notify));
    }

    /**
     * Builds the price label. A subscriber-only book gets "Premium" with a crown icon. Otherwise
     * it gets "Cost " plus the formatted cost and a coin icon, with " per content" appended when
     * the price applies to sub-contents. A book that is not monetized gets "None". Icons are 16dp
     * converted to pixels.
     */
    public CharSequence getPriceLabel(BooksModel book, Context context) {
        if (AppUtils.isMonetizedModel(book)) {
            if (AppUtils.monetizationMode(book) == BaseFirestoreModel.SUBSCRIBER_ONLY) {
                SpannableStringBuilder builder = new SpannableStringBuilder("Premium");
                AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(context, com.evrovan.erudirereader.R.drawable.ic_crown),
                        AppUtils.dpToPx(context, 16), builder);
                return builder;
            }
            if (book instanceof BooksModel ? book.isApplyToSubContents() : false) {
                SpannableStringBuilder builder = new SpannableStringBuilder("Cost ").append(HelperMethodUtil.formatCost(book));
                AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(context, com.evrovan.erudirereader.R.drawable.ic_coin),
                        AppUtils.dpToPx(context, 16), builder);
                return builder.append(" per content");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder("Cost ").append(HelperMethodUtil.formatCost(book));
            AppUtils.appendDrawableSpan(HelperMethodUtil.loadDrawable(context, com.evrovan.erudirereader.R.drawable.ic_coin),
                    AppUtils.dpToPx(context, 16), builder);
            return builder;
        }
        return SpannableStringBuilder.valueOf("None");
    }

    /**
     * A null value counts as not busy.
     */
    public boolean isBusy() {
        return busyData.getValue() != null ? busyData.getValue() : false;
    }

    /**
     * Watches the book document and its chapters for the owner's lifetime. The document callback
     * caches and adopts each fresh copy of the book. A missing document, or one marked for
     * deletion, is handled as a deleted book. The chapter listener keeps the chapter cache and
     * both lists in step with remote changes.
     */
    public void deleteBook(LifecycleOwner lifecycleOwner) {
        // When offline it returns silently, with no warning, unlike the other operations.
        if (!getApp().isNetworkAvailable()) return;
        if (isDeleting) return;
        isDeleting = true;
        BaseRepository.observeDocument(getBook(), getBook().getClass(), lifecycleOwner, new unnamed.Callback() {
            @Override
            public void onResult(Object result) {
                BooksModel item = (BooksModel) result;
                // A null result is handled the same as a book marked for deletion.
                if (item != null) {
                    if (item.isMark4Deletion()) {
                        markDeleted();
                        return;
                    }
                    // A live book replaces both the cached copy and this model's book, so
                    // `getBook` returns the fresh copy afterwards.
                    AppContainer.getInstance().getBooksCacheManager().addCache(item);
                    ChapterManageViewModel.this.setBook(item);
                } else
                    markDeleted();
            }

            public final void markDeleted() {
                ChapterManageViewModel controller = ChapterManageViewModel.this;
                controller.getBook().setMark4Deletion(true);
                // Posts the book object on EventBus for other subscribers, then drops it from the
                // books cache and fires `finishData`.
                EventBus.getDefault().post(controller.getBook());
                AppContainer.getInstance().getBooksCacheManager().deleteCache(controller.getBook());
                controller.finishData.setValue(new Event<>(true));
                Toast.makeText(controller.getApp(), "book deleted", Toast.LENGTH_SHORT).show();
            }
        });
        // The listener keeps this reference, so a later `setBook` from the document callback does
        // not change the book it checks with `isCachedData`.
        BooksModel book = getBook();
        // Shared with the listener, so the first-snapshot skip happens at most once.
        AtomicBoolean skippedCache = new AtomicBoolean(false);
        // Listens to every `BookChapters` document whose `contextUid` is this book. The
        // registration goes to the lifecycle observer added at the end of the method.
        ListenerRegistration subscription = FirebaseFirestore.getInstance().collection("BookChapters")
                .whereEqualTo("contextUid", book.getUid()).addSnapshotListener((snapshot, e) -> {
            // Errors and null snapshots are ignored, and the listener stays registered.
            if (e != null || snapshot == null) {
                return;
            }
            // skip the first snapshot unless the book came from the cache
            if (!skippedCache.get() && !book.isCachedData()) {
                skippedCache.set(true);
                return;
            }
            // Snapshots that arrive before both fragments are shown are dropped, not queued.
            boolean destroyed = !isFragmentsReady();
            if (destroyed) return;

            loadedChaptersData.setValue(new Event<>(true));
            // These flags collect results across all changes, and the list refreshes run once
            // after the loop.
            boolean mark4Deletion = false, draftUpdate = false, publishUpdate = false;
            List<DocumentChange> changes = snapshot.getDocumentChanges();
            for (DocumentChange change : changes) {
                BooksChaptersModel document = change.getDocument().toObject(BooksChaptersModel.class);
                // A `REMOVED` change counts as marked for deletion even if the stored field says
                // otherwise.
                document.setMark4Deletion(change.getType() == DocumentChange.Type.REMOVED || document.isMark4Deletion());
                if (document.isMark4Deletion()) {
                    // Any deleted document in the snapshot sets this flag, and it decides whether
                    // the trash list is refreshed below.
                    mark4Deletion = true;
                    // A deleted chapter flags a refresh of the list that matches its publish
                    // state.
                    if (document.isPublish()) {
                        if (!publishUpdate)
                            publishUpdate = true;
                    } else if (!draftUpdate)
                        draftUpdate = true;
                    continue;
                }
                // find the copy already shown in one of the lists
                BooksChaptersModel oldChapter = null;
                // `indexOf` relies on the model's `equals` to match the incoming copy with the one
                // already displayed.
                int draftIndex = getDraftViewModel().getItems().indexOf(document);
                if (draftIndex >= 0) {
                    oldChapter = getDraftViewModel().getItems().get(draftIndex);
                } else {
                    int publishedIndex = getPublishedViewModel().getItems().indexOf(document);
                    if (publishedIndex >= 0)
                        oldChapter = getPublishedViewModel().getItems().get(publishedIndex);
                }
                // verify if item was updated
                if (oldChapter != null && !oldChapter.areContentSame(document)) {
                    if (document.isPublish())
                        getDraftViewModel().updateItem(document);
                    else if (!document.isPublish())
                        getPublishedViewModel().updateItem(document);
                    // Only this change is skipped; later changes in the same snapshot and the
                    // list refreshes below still run.
                    continue;
                }
                // A chapter missing from the local cache counts as new: it is cached and its list
                // is flagged for refresh. A cached chapter that is unchanged, or not shown in
                // either list, triggers nothing.
                if (AppContainer.getInstance().getChaptersCacheManager().getCacheModel(document.getUid()) == null) {
                    if (document.isPublish() && !publishUpdate)
                        publishUpdate = true;
                    else if (!document.isPublish() && !draftUpdate)
                        draftUpdate = true;
                    AppContainer.getInstance().getChaptersCacheManager().addCache(document);
                }
            }
            // Each refresh includes `TrashFragment` when the snapshot contained any deletion, and
            // a null entry otherwise.
            if (draftUpdate)
                navigateToFragments(DraftChapterFragment.class, mark4Deletion ? TrashFragment.class : null);
            if (publishUpdate)
                navigateToFragments(PublishChapterFragment.class, mark4Deletion ? TrashFragment.class : null);
            if (!draftUpdate && !publishUpdate)
                AppLog.log();
            else
                AppLog.log();
        });
        lifecycleOwner.getLifecycle().addObserver(new AddChapterViewModel$2(this, subscription));
    }

    public LiveData<Boolean> getBusyLiveData() {
        return busyData;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingData;
    }

    public LiveData<Boolean> getDeletingLiveData() {
        return deletingData;
    }

    public LiveData<Boolean> getPublishingLiveData() {
        return publishingData;
    }

    public LiveData<Event<Boolean>> getPublishedEvents() {
        return publishedData;
    }

    public LiveData<Event<Boolean>> getNavigationEvents() {
        return navigationListData;
    }

    public LiveData<Boolean> getGroupingLiveData() {
        return groupingData;
    }

    /**
     * Sends an edit request with `isGrouped` false, so the request's `move` is false and `target`
     * is the next chapter.
     */
    public void postEditRequest(BooksChaptersModel chapter, boolean chapterStatusPublish, BooksChaptersModel nextChapter) {
        chapterEditData.setValue(new Event<>(new ChapterEditRequest(chapter, chapterStatusPublish, nextChapter, false, false)));
    }

    /**
     * Same as `postEditRequest` except that `isGrouped`, and with it `move`, is true.
     */
    public void postGroupRequest(BooksChaptersModel chapter, boolean chapterStatusPublish, BooksChaptersModel nextChapter) {
        chapterEditData.setValue(new Event<>(new ChapterEditRequest(chapter, chapterStatusPublish, nextChapter, false, true)));
    }

    /**
     * Once the model is ready, later calls return at once. Before that, each fragment class sets
     * its own flag, and `readyData` turns true when both have been seen, in either order. Other
     * classes are ignored.
     */
    public void markFragmentShown(Class<? extends BaseFragment> fragmentClass) {
        if (isFragmentsReady())
            return;
        if (fragmentClass.equals(PublishChapterFragment.class))
            publishFragmentShown = true;
        else if (fragmentClass.equals(DraftChapterFragment.class))
            draftFragmentShown = true;
        if (publishFragmentShown && draftFragmentShown)
            readyData.setValue(true);
    }

    /**
     * Always posts a refresh for one list. `handleUserNavigation` also switches the page to that
     * list.
     */
    public void navigateAfterChange(boolean showPublishFragment, boolean handleUserNavigation) {
        if (showPublishFragment)
            navigateToFragments(PublishChapterFragment.class);
        else
            navigateToFragments(DraftChapterFragment.class);
        if (!handleUserNavigation)
            return;
        navigateTo(showPublishFragment ? PublishChapterFragment.class : DraftChapterFragment.class);

    }

    /**
     * Fills the shared bundle with `order` set to true and `publish` set to `b`.
     */
    public void openPublishEditor(boolean b) {
        arguments.clear();
        // order arguments
        arguments.putBoolean("order", true);
        arguments.putBoolean("publish", b);
        postBundle(arguments, true);
    }

    public LiveData<Event<ChapterEditRequest>> getChapterEditEvents() {
        return chapterEditData;
    }

    public LiveData<Event<BooksChaptersModel>> getChapterUpdateEvents() {
        return chapterUpdateData;
    }

    public void postChapterUpdate(BooksChaptersModel entity) {
        chapterUpdateData.setValue(new Event<>(entity));
    }

    /**
     * Delays the progress message by one second. The flag starts true, and whichever runs first,
     * the timer or a completion listener, sets it false. The message appears only if the delete is
     * still running at the one-second mark.
     */
    public void deleteChapter(BooksChaptersModel chapter) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        final AtomicBoolean cancelled = new AtomicBoolean(true);
        // `new Handler()` binds to the calling thread's looper, so this method needs a thread with
        // a looper, normally the main thread.
        new Handler().postDelayed(() -> {
            if (!cancelled.getAndSet(false)) return;
            showMessage("Deleting ".concat(chapter.getTitle()));
        }, 1000L);
        repository.deleteChapter(chapter).addOnSuccessListener(aVal -> {
            boolean isSection = chapter.isSection();
            // Deleting a section refreshes both lists and switches to the draft page.
            if (isSection)
                navigateAfterPublish(false);
            cancelled.set(false);
            hideMessage();
            showWarning("Delete successful");
            // Posts the deleted chapter to `chapterUpdateData` observers after the warning.
            postChapterUpdate(chapter);
        }).addOnFailureListener(e -> {
            cancelled.set(false);
            hideMessage();
            showNetworkError();
        });
    }

    /**
     * Uses the same one-second delayed message as `deleteChapter`. On success the updated chapter
     * is posted on EventBus.
     */
    public void updateChapter(BooksChaptersModel chapter) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        final AtomicBoolean cancelled = new AtomicBoolean(true);
        new Handler().postDelayed(() -> {
            if (!cancelled.getAndSet(false)) return;
            showMessage("Updating ".concat(chapter.getTitle()));
        }, 1000L);
        repository.updateChapter(chapter, chapter.isSection(), false).addOnSuccessListener(aVal -> {
            hideMessage();
            EventBus.getDefault().post(chapter);
            cancelled.set(false);
        }).addOnFailureListener(e -> {
            hideMessage();
            handleError(e);
            cancelled.set(false);
        });
    }

    /**
     * Follows the same order as `moveToSection`: the local store changes first, then the remote
     * call runs, and the list for the chapter's publish state refreshes on success.
     */
    public void removeFromSection(BooksChaptersModel chapter) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        showMessage("Updating content...");
        BooksRepositoryImpl repo = repository;
        repo.localDataSource.removeFromSection(chapter, false);
        repo.remoteDataSource.removeFromSection(chapter, false).addOnSuccessListener(aVal -> {
            navigateAfterChange(chapter.isPublish(), false);
            hideMessage();
        }).addOnFailureListener(e -> {
            hideMessage();
            handleError(e);
        });
    }

    /**
     * Checks both arguments with `Preconditions.checkNotNull` and a message before the repository
     * is touched. No network check is made here.
     */
    public void setChapterThought(BooksChaptersModel contentItem, String thought) {
        Preconditions.checkNotNull(contentItem, "chapter cannot be null");
        Preconditions.checkNotNull(thought, "creators' thought cannot be null");
        repository.setCreatorsThought(contentItem, thought);
    }

    public PublishedChaptersViewModel getPublishedViewModel() {
        return publishedViewModel;
    }

    /**
     * The message is shown before the selection check and hidden again when nothing is selected.
     * On success both lists refresh, the draft page shows and the published model's selection is
     * cleared.
     */
    public void publishSelected(LifecycleOwner lifecycleOwner) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        showMessage("Publishing selected contents...");
        List<BooksChaptersModel> selectedItems = new ArrayList<>(getPublishedViewModel().getSelectedItems());
        if (selectedItems.isEmpty()) {
            hideMessage();
            showWarning("Select at least one item to publish");
            return;
        }
        beginBusy(lifecycleOwner);
        getPublishedViewModel().publish(selectedItems).addOnSuccessListener(aVal -> {
            hideMessage();
            navigateAfterPublish(false);
            // remove selection
            getPublishedViewModel().clearSelection();
        }).addOnFailureListener(e -> {
            hideMessage();
            showNetworkError();
        });
    }

    /**
     * The multi-select key is a string resource looked up at call time, and `publish` records
     * which list is meant.
     */
    public void openMultiSelect(boolean isPublish) {
        arguments.clear();
        arguments.putBoolean("publish", isPublish);
        arguments.putBoolean(getApp().getResources().getString(com.evrovan.erudirereader.R.string.multi_select), true);
        postBundle(arguments, true);
    }

    /**
     * Ignores a null chapter. The batch commit is started without waiting, and the in-memory
     * chapter and local cache are updated right after it starts.
     */
    public void setCommentsEnabled(BooksChaptersModel chapter, boolean enableComment) {
        if (chapter == null) {
            return;
        }
        WriteBatch batch = FirebaseFirestore.getInstance().batch();
        batch.update(chapter.getRef(), "enableComment", enableComment);
        batch.commit();
        chapter.setEnableComment(enableComment);
        AppContainer.getInstance().getChaptersCacheManager().updateValue(chapter.getUid(), new CommentToggleUpdater(enableComment));
    }

    public DraftChaptersViewModel getDraftViewModel() {
        return draftViewModel;
    }

    /**
     * Same as `setLoadingEvent`, but for `deletingData`.
     */
    public void setDeletingEvent(LifecycleOwner lifecycleOwner,
                                 boolean notifyLoading) {
        observeBusy(lifecycleOwner, true);
        deletingData.setValue(notifyLoading);
    }

    /**
     * Same as `setLoadingEvent`, but for `groupingData`.
     */
    public void setGroupingEvent(LifecycleOwner lifecycleOwner, boolean notifyLoading) {
        observeBusy(lifecycleOwner, true);
        groupingData.setValue(notifyLoading);
    }

    /**
     * Moves each selected chapter into `sectionUid`. The selection is checked before the network,
     * so an empty selection warns even offline. On success the list for `isPublish` refreshes
     * without a page switch.
     */
    public void groupItems(boolean isPublish, String sectionUid, LifecycleOwner lifecycleOwner) {
        List<BooksChaptersModel> selectedItems = new ArrayList<>(isPublish ? getDraftViewModel().getSelectedItems() : getPublishedViewModel().getSelectedItems());
        if (selectedItems.isEmpty()) {
            showWarning("Select at least one item to group");
            return;
        }
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        beginBusy(lifecycleOwner);
        showMessage("Grouping items");
        // Each chapter is moved in the local store first and then awaited remotely, one at a time;
        // a remote failure stops the loop, hides the message and reports the error.
        Tasks.forResult(null).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
            for (BooksChaptersModel selectedItem : selectedItems) {
                messageData.postValue(new Event<>(true, StringUtils2.builder("Grouping ").append(selectedItem.getTitle()).toString()));
                BooksRepositoryImpl repo = repository;
                repo.localDataSource.addToSection(selectedItem, sectionUid, false);
                Tasks.await(repo.remoteDataSource.addToSection(selectedItem, sectionUid, false));
            }
            return BaseRepository.completedTask(null);
        }).addOnSuccessListener(aVoid -> {
            navigateAfterChange(isPublish, false);
            hideMessage();
        }).addOnFailureListener(e -> {
            hideMessage();
            handleError(e);
        });
    }

    /**
     * Restores the trash selection one chapter at a time on the executor. On success it refreshes
     * the draft list and switches to it, then refreshes and shows the trash page. The trash page
     * is therefore the last page requested.
     */
    public void restoreItems(LifecycleOwner lifecycleOwner) {
        if (!getApp().isNetworkAvailable()) {
            showNetworkError();
            return;
        }
        List<BooksChaptersModel> selectedItems = new ArrayList<>(getSelectionViewModel().getSelectedItems());
        if (selectedItems.isEmpty()) {
            showWarning("Select at least one item to restore");
            return;
        }
        showMessage("Restoring items");
        beginBusy(lifecycleOwner);
        Tasks.forResult(null).continueWithTask(HelperMethodUtil.getExecutor(), task -> {
            for (BooksChaptersModel selectedItem : selectedItems) {
                messageData.postValue(new Event<>(true, StringUtils2.builder("Restoring ").append(selectedItem.getTitle()).toString()));
                Tasks.await(repository.restoreChapter(selectedItem));
            }
            return BaseRepository.completedTask(null);
        }).addOnSuccessListener(aVoid -> {
            hideMessage();
            navigateAfterChange(false, true);
            this.showLibraryHome();
        }).addOnFailureListener(e -> {
            hideMessage();
            handleError(e);
        });
    }

    public Bundle getArguments() {
        return arguments;
    }

    /**
     * Value posted through `chapterEditData` to describe an edit or group request.
     */
    public static class ChapterEditRequest {
        public BooksChaptersModel chapter;
        public BooksChaptersModel nextChapter;
        public boolean isGrouped;
        // The same values under the names the chapter screen reads: the chapter to apply, and
        // whether the edited chapter moves into it (a group request).
        public BooksChaptersModel target;
        public boolean move;

        /**
         * Keeps `chapter`, `nextChapter` and `isGrouped`, and copies the last two into `target`
         * and `move`. `isPublish` and `setupEditor` are not stored.
         */
        public ChapterEditRequest(BooksChaptersModel chapter,
                                  boolean isPublish,
                                  BooksChaptersModel nextChapter,
                                  boolean setupEditor,
                                  boolean isGrouped) {
            this.chapter = chapter;
            this.nextChapter = nextChapter;
            this.isGrouped = isGrouped;
            this.target = nextChapter;
            this.move = isGrouped;
        }

    }

    /**
     * Created on first use and reused, so the start and finish steps in `publishBook` act on the
     * same session.
     */
    public DraftManager getPublishSession() {
        if (publishSession == null)
            publishSession = new DraftManager();
        return publishSession;
    }

    /**
     * Filters chapters by title over a saved snapshot. `showingSearch` picks the pair: true reads
     * `publishedItems` and writes results to the draft model, false reads `draftItems` and writes
     * results to the published model.
     */
    public static class ChapterFilter extends Filter {
        public boolean showingSearch;
        /**
         * Snapshot used while `showingSearch` is true. `filterChapters` fills it from the draft
         * model's items.
         */
        public List<BooksChaptersModel> publishedItems = new ArrayList<>();
        /**
         * Snapshot used while `showingSearch` is false. `filterChapters` fills it from the
         * published model's items.
         */
        public List<BooksChaptersModel> draftItems = new ArrayList<>();
        public DraftChaptersViewModel draftViewModel;
        public PublishedChaptersViewModel publishedViewModel;

        public ChapterFilter(DraftChaptersViewModel draftViewModel, PublishedChaptersViewModel publishedViewModel) {
            this.draftViewModel = draftViewModel;
            this.publishedViewModel = publishedViewModel;
        }

        public List<BooksChaptersModel> getActiveList() {
            return showingSearch ? publishedItems : draftItems;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Case-insensitive substring match on the title, lowercased with the default locale.
            // The query "ch" matches "Chapter 1", and chapters without a title never match.
            if (constraint != null && constraint.length() > 0) {
                List<BooksChaptersModel> filterList = new ArrayList<>();
                for (BooksChaptersModel chapter : getActiveList()) {
                    if (chapter.getTitle() == null)
                        continue;
                    if (chapter.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filterList.add(chapter);
                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            } else {
                // An empty or null constraint ends filtering. The copy is taken before the
                // snapshot is cleared, so the returned full list survives the clear and the next
                // `filterChapters` call takes a fresh snapshot.
                filterResults.count = getActiveList().size();
                filterResults.values = new ArrayList<>(getActiveList());
                if (showingSearch)
                    publishedItems.clear();
                else
                    draftItems.clear();
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The cast matches the `ArrayList` that `performFiltering` stores. Null values become
            // an empty list, which empties the target model.
            ArrayList<BooksChaptersModel> filterList = (ArrayList<BooksChaptersModel>) results.values;
            if (filterList == null) filterList = new ArrayList<>();
            if (showingSearch) draftViewModel.setItems(filterList, draftViewModel.getOptions());
            else publishedViewModel.setItems(filterList, publishedViewModel.getOptions());
        }
    }
    // Warnings, the finish signal and the attached screen, which the jobs above post to.
    public MutableLiveData<Event<String>> warningData = new MutableLiveData<>();
    /**
     * Set to true by `deleteBook` once the book is handled as deleted.
     */
    public MutableLiveData<Event<Boolean>> finishData = new MutableLiveData<>();
    public MutableLiveData<BaseActivity> hostData = new MutableLiveData<>();
    public ChapterSelectionCallback selectionCallback;

    /**
     * Uses `setValue`, so it must run on the main thread. Executor code posts to `warningData`
     * directly instead.
     */
    public void showWarning(String message) {
        warningData.setValue(new Event<>(message));
    }

    /**
     * Shows the shared network-problem string resource as a warning.
     */
    public void showNetworkError() {
        showWarning(getApp().getResources().getString(com.evrovan.erudirereader.R.string.network_problem));
    }

    /**
     * Keeps the screen that set this model up, for the review flow that follows a publish.
     */
    public void attach(BaseActivity activity) {
        hostData.setValue(activity);
    }

    /**
     * Returns the holder of the activity stored by `attach`, which `publishBook` passes to the
     * session's finish step.
     */
    public MutableLiveData<BaseActivity> getUserData() {
        return hostData;
    }

    /**
     * Called last in initialize, once both chapter lists have started loading.
     */
    public void onReady() {
    }

    /**
     * Returns the same LiveData as `getWarningData`.
     */
    public LiveData<Event<String>> getErrorEvents() {
        return warningData;
    }

    /**
     * Returns the same LiveData as `getNavigationSource`.
     */
    public LiveData<Event<Class<? extends BaseFragment>>> getPageRequests() {
        return navigationSource;
    }

    public LiveData<Event<Boolean>> getMessageEvents() {
        return navigationListData;
    }

    /**
     * Returns the same LiveData as `getChapterUpdateEvents`.
     */
    public LiveData<Event<BooksChaptersModel>> getChapterChanges() {
        return chapterUpdateData;
    }

    /**
     * Returns the same LiveData as `getBusyLiveData`.
     */
    public LiveData<Boolean> getRefreshing() {
        return busyData;
    }

    // Multi-select is the grouping state (TrashFragment reads it as getGroupingLiveData).
    public LiveData<Boolean> getMultiSelectMode() {
        return groupingData;
    }

    /**
     * Sets `groupingData` directly. While the mediator is active, a true value also marks
     * `busyData` true.
     */
    public void setMultiSelect(Boolean multiSelect) {
        groupingData.setValue(multiSelect);
    }

    public void setSelectionCallback(ChapterSelectionCallback callback) {
        this.selectionCallback = callback;
    }

    /**
     * Alias that returns the same draft model as `getDraftViewModel`.
     */
    public DraftChaptersViewModel getDraftViewModelRef() {
        return getDraftViewModel();
    }

    /** The list that the trash screen shows: the trashed chapters' view model (HostCallbackAdapter). */
    public ChaptersViewModel getListViewModel() {
        return getSelectionViewModel();
    }

    /**
     * Returns the draft chapters model, as `getDraftViewModel` does.
     */
    public DraftChaptersViewModel getPublishedContentViewModel() {
        return getDraftViewModel();
    }

    /**
     * Returns the published chapters model, as `getPublishedViewModel` does.
     */
    public PublishedChaptersViewModel getDraftContentViewModel() {
        return getPublishedViewModel();
    }

    public ChaptersViewModel getTrashViewModel() {
        return getSelectionViewModel();
    }

    public LiveData<NativeAdModel> getNativeAdLiveData() {
        return selectedAd;
    }

    /**
     * The selected sort index is the same `selectionCount` value that `getSortOrder` returns.
     */
    public int getSelectedSortIndex() {
        return getSortOrder();
    }

    /**
     * Delegates to `publishAll` unchanged.
     */
    public void publishAllDrafts() {
        publishAll();
    }

    public void restoreSelected(LifecycleOwner lifecycleOwner) {
        restoreItems(lifecycleOwner);
    }

    public void deleteSelected(LifecycleOwner lifecycleOwner, boolean isPublish) {
        deleteItems(lifecycleOwner, isPublish);
    }

    /**
     * Delegates to `reorderChapters`, so the same network check and batch write apply.
     */
    public void saveOrder(List<BooksChaptersModel> chapters, boolean isPublishing) {
        reorderChapters(chapters, isPublishing);
    }

    public void updateChapterContent(BooksChaptersModel chapter) {
        updateChapter(chapter);
    }

    /**
     * Reloads both chapter lists; the first flag shows the refresh spinner, the second forces a
     * fetch past the cache.
     */
    public void reloadChapters(boolean showProgress, boolean force) {
        // Refreshes the published list first and then the drafts, with the same flags.
        getPublishedViewModel().refresh(showProgress, force);
        getDraftViewModel().refresh(showProgress, force);
    }

    // A reload (on reconnecting) leaves the busy state alone: the chapter manager shows busy as
    // its selection mode, which only a long-pressed row starts.
    public void reload(LifecycleOwner lifecycleOwner) {
        // Passes false and true, so no spinner shows and the fetch is forced.
        reloadChapters(false, true);
    }

    /**
     * Only stores the sort order. `getGroupedChapters` reads the new value on its next call.
     */
    public void updateState(int sortOrder) {
        setSortOrder(sortOrder);
    }

    // Whether the book details page shows its editor dialog (the page host clears it after a save).
    public boolean dialogShown;

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }
}
