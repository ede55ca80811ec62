/*
 * Backs a book's detail screen. loadBookFromIntent finds the book from the host activity's intent,
 * which may hold a model, a link, a uid or a review link. loadBookDetails then waits for four
 * parallel tasks: the reader's rating, the owner profile, the pinned state and vote sync. Only
 * after all of them succeed does it publish the book, its first comments and its chapters through
 * LiveData fields. Screens observe those fields, most of them one-shot Event wrappers, and call
 * back to rate, pin, download, open chapters or navigate. Navigation is requested by setting
 * targetActivityClass. booksRepository is assigned here only in initRepositories, which also
 * starts the first load; the load, refresh and download paths use it without a null check.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.evrovan.erudirereader.R;
import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.base.BaseRepository;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.local.BooksEntity_;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.library.remote.RatingModel;
import com.evrovan.erudirereader.model.miscellaneous.MetadataBuilder;
import com.evrovan.erudirereader.model.slide.remote.SlideModel;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.objectboxentities.UserSearchQueryEntity;
import com.evrovan.erudirereader.search.utils.SearcherConfig;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides several BaseViewModel hooks: hideProgress, errorLiveData, loadingLiveData,
 * onLoadFailed and showMessage. Many getters below return the same LiveData under other names, so
 * two names can observe one stream.
 */
public class BookDetailViewModel extends BaseViewModel {
    /**
     * Slides shown for the book's genre
     */
    public MutableLiveData<List<SlideModel>> slides = new MutableLiveData<>();
    /**
     * Set from the profile fetched for the book's userUid during loadBookDetails. getOwner,
     * ownerUserLiveData2 and getAuthorLiveData all return this field.
     */
    public MutableLiveData<UserModel> ownerUser = new MutableLiveData<>();

    /**
     * Set to UserUtils.getCurrentUserModel() right after the owner profile arrives.
     * ownerUserLiveData returns this field rather than ownerUser, and updateUserInfo and
     * updateUser rely on that.
     */
    public MutableLiveData<UserModel> currentUser = new MutableLiveData<>();

    /**
     * Fires true 5,000 ms after a book with status 0 finishes loading. showHintLiveData and
     * comingSoonEvent expose it.
     */
    public MutableLiveData<Event<Boolean>> pendingPublish = new MutableLiveData<>();

    /**
     * navigateTo and navigateWithArg post unhandled events here. saveState posts one already
     * marked handled, so it records the current page without asking for it to open again.
     */
    public MutableLiveData<Event<Class<? extends BaseFragment>>> targetActivityClass = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> favouriteState = new MutableLiveData<>();

    public MutableLiveData<BooksModel> bookModel = new MutableLiveData<>();

    /**
     * toggleBookLoaded treats null as false. setBookModel resets this to false each time a
     * non-null book is set.
     */
    public MutableLiveData<Boolean> bookLoaded = new MutableLiveData<>();
    /**
     * Posted true once loadBookDetails has finished all of its gathering and set the book.
     */
    public MutableLiveData<Event<Boolean>> publishState = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> openChapterEvents = new MutableLiveData<>();
    /**
     * Track whether the user favourite a book
     */
    public MutableLiveData<Boolean> favourite = new MutableLiveData<>();
    /**
     * setReadingEnabled posts true here after setting readingFlag; readRequests exposes the same
     * field.
     */
    public MutableLiveData<Event<Boolean>> flagEvents = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> downloadStatus = new MutableLiveData<>();
    /**
     * True while booksRepository.createBook runs for a download, and false once it succeeds or
     * fails.
     */
    public MutableLiveData<Event<Boolean>> downloadEvents = new MutableLiveData<>();
    /**
     * Holds the comment uid from a review link. loadReviewBook sets it just before
     * loadBookDetails, so observers already have it when the book appears.
     */
    public MutableLiveData<Event<String>> searchedReviewUid = new MutableLiveData<>();

    public MutableLiveData<Event<BooksChaptersModel>> selectedChapter = new MutableLiveData<>();
    /**
     * setFavourite(true) posts content false with the extra flag true, through updateFetchState.
     */
    public MutableLiveData<Event<Boolean>> fetchEvents = new MutableLiveData<>();

    public MutableLiveData<Event<Boolean>> chaptersLoading = new MutableLiveData<>();

    /**
     * Goes true when fetching the chapters fails and back to false when a new chapter fetch
     * starts; only updateReadingStatus writes it.
     */
    public MutableLiveData<Event<Boolean>> ratingEvents = new MutableLiveData<>();

    /**
     * rateBook sets this true when the book has no rating of the reader's stored. hideReadingState
     * clears it when a chapter opens.
     */
    public MutableLiveData<Boolean> checkingAccess = new MutableLiveData<>();

    /**
     * The Application cast in the constructor; onLoadFailed reads its strings.
     */
    public Erudire evroVan;

    /**
     * Created on first use by getCommentRepository.
     */
    public CommentRepository commentRepository;
    /**
     * Built once by getShareHelper. submitRating shares only if that has already happened.
     */
    public ShareHelper shareHelper;

    public List<BooksChaptersModel> chapters = new ArrayList<>();

    /**
     * Each successful chapter fetch posts the loaded list here; getChaptersResource maps the same
     * stream.
     */
    public MutableLiveData<Event<List<BooksChaptersModel>>> chaptersState = new MutableLiveData<>();

    /**
     * Reset to an empty list on each load, then replaced by the fetched comments when the book has
     * any.
     */
    public MutableLiveData<List<CommentModel>> comments = new MutableLiveData<>();

    /**
     * Posted with the book when it is unpublished and has no preview link; that book's cache entry
     * is deleted first.
     */
    public MutableLiveData<Event<BooksModel>> bookState = new MutableLiveData<>();

    public BooksRepositoryImpl booksRepository;

    /**
     * Guards downloadBook against a second request while one runs.
     */
    public boolean downloading;

    /**
     * Keeps loadGenreSlides from starting a second slide query while one is pending.
     */
    public boolean slidesLoading;

    /**
     * Set by showAllChapters and setReadingEnabled, and read back through isReviewSearched.
     */
    public boolean readingFlag;

    /**
     * The paywall gate. isBookLoaded returns it, and openChapter opens the reader only while it is
     * true.
     */
    public boolean chapterAccessible;

    /**
     * Cache the value of the current book rating
     */
    public int initialRating;

    /**
     * Stores the current rating during user action
     */
    public int currentRating;

    /**
     * The cast needs the app's Application class to be Erudire; any other class throws
     * ClassCastException here.
     */
    public BookDetailViewModel(Application application) {
        super(application);
        evroVan = (Erudire) application;
    }

    public void pushChaptersToRepository() {
        // Saves the current book as a one-element list.
        booksRepository.saveBooks(HelperMethodUtil.wrapInList(getBookModel()));
    }

    public void toggleBookLoaded() {
        // Flips the flag: null or false become true, and true becomes false.
        bookLoaded.setValue(bookLoaded.getValue() == null || !bookLoaded.getValue());
    }

    /**
     * Pushes a rating only when it changed since the last push, then aligns initialRating so a
     * repeat call does not push it again. Example: initial 3, current 5 calls updateBookStatus(3,
     * 5, book) and leaves both at 5, so the next call only posts. The book is posted on EventBus
     * on every call with a book, changed or not.
     */
    public void saveChapterProgress() {
        BooksModel bookModel = getBookModel();
        if (bookModel == null) return;
        if (initialRating != currentRating) {
            booksRepository.updateBookStatus(initialRating, currentRating, bookModel);
            initialRating = currentRating;
        }
        EventBus.getDefault().post(bookModel);
    }

    public void openPremiumScreen() {
        navigateTo(CreateQuestionFragment.class);
    }

    public void openReviewsScreen() {
        navigateTo(FeedFragment.class);
    }

    @Override
    public void hideProgress() {
        // Only posts a false progress event; the failure and removed states are left alone.
        progressEvent.setValue(new Event<>(false));
    }

    public void hideReadingState() {
        checkingAccess.setValue(false);
    }

    public List<BooksChaptersModel> getChapters() {
        return chapters;
    }

    public String getSelectedChapterTitle() {
        // Returns the review comment uid from the last event, whether or not it was consumed, or
        // null before any review link.
        return searchedReviewUid.getValue() != null ? searchedReviewUid.getValue().content : null;
    }

    public LiveData<Event<List<BooksChaptersModel>>> chaptersLiveData() {
        return chaptersState;
    }

    private LiveData<Resource<List<BooksChaptersModel>>> chaptersResource;

    /** The loaded chapters as a Resource (the book intro hides its "all chapters" action once all are in). */
    public LiveData<Resource<List<BooksChaptersModel>>> getChaptersResource() {
        // Built once, so every caller shares one mapped LiveData. Each chapters event becomes a
        // success Resource with an empty message, read from its content whether or not the event
        // was handled.
        if (chaptersResource == null)
            chaptersResource = androidx.lifecycle.Transformations.map(chaptersState, event -> Resource.Companion.success(event.content, ""));
        return chaptersResource;
    }

    /** Whether the shown book is saved for offline reading. */
    public boolean isDownloaded(Context context) {
        BooksModel book = getBookModel();
        // With no book yet, this reports not downloaded; the context argument is not read.
        return book != null && BookUtils.isBookDownloaded(book);
    }

    public LiveData<Event<Boolean>> ratingLiveData() {
        return ratingEvents;
    }

    public LiveData<UserModel> ownerUserLiveData() {
        // Returns currentUser, the signed-in user, not ownerUser.
        return currentUser;
    }

    public MutableLiveData<Boolean> bookLoadedState() {
        return bookLoaded;
    }

    // The book page's side panels (FeedFragment): related books and discussions, each a source
    // kept by the activity; a panel's first opening loads it.
    /** The related-books list's state hook (RelatedBooksListCallbacks): its source, which update(loadMore, force) loads. */
    public RelatedBooksSource getEmptyStateHelper(BaseActivity activity) {
        // Returns the same activity-scoped source as getRelatedBooks.
        return getRelatedBooks(activity);
    }

    public RelatedBooksSource getRelatedBooks(BaseActivity activity) {
        // ViewModelProvider returns one instance per activity for this class, so each call sets
        // the current book on that same shared source.
        RelatedBooksSource source = new ViewModelProvider(activity).get(RelatedBooksSource.class);
        source.setBook(getBookModel());
        return source;
    }

    public DiscussionsSource getDiscussions(BaseActivity activity) {
        // Same scoping as getRelatedBooks: one discussions source per activity, with the book set
        // again on each call.
        DiscussionsSource source = new ViewModelProvider(activity).get(DiscussionsSource.class);
        source.setBook(getBookModel());
        return source;
    }

    /**
     * The page's "see all" chapters: the chapters sheet (PlaybackPresenter) opens; with select
     * true a picked chapter is only selected, else it opens.
     */
    public void showAllChapters(boolean select) {
        // The flag is set before the event posts, so an observer that reads isReviewSearched sees
        // the new mode.
        setReadingFlag(select);
        playbackEvents.setValue(new Event<>(true));
    }

    /** The book's options sheet (share, write about it, report). */
    public void openOptions(BaseActivity activity) {
        BookUtils.showBookOptionsSheet(getBookModel(), activity, null, -1, false, false);
    }

    /** The reader's subscription to this book (the page's subscribe button), kept by the activity. */
    public SubscriptionsSource getSubscriptions(BaseActivity activity) {
        SubscriptionsSource source = new ViewModelProvider(activity).get(SubscriptionsSource.class);
        // The activity keeps one source, and the subscription check runs again on every call.
        source.check(getBookModel());
        return source;
    }

    public void onRelatedPanelOpened(BaseActivity activity) {
        // The panel loads only while its source has no snapshot yet, so later openings reuse what
        // the first one fetched. Each getRelatedBooks call resets the book on the same instance.
        if (getRelatedBooks(activity).getLastSnapshot() == null) getRelatedBooks(activity).load(false, false);
    }

    public void onDiscussionPanelOpened(BaseActivity activity) {
        // Same first-opening rule as the related panel, applied to the discussions source.
        if (getDiscussions(activity).getLastSnapshot() == null) getDiscussions(activity).load(false, false);
    }

    // The review sheet: shown (true) or hidden.
    public final MutableLiveData<Event<Boolean>> commentSheetState = new MutableLiveData<>();

    public LiveData<Event<Boolean>> commentSheetState() {
        return commentSheetState;
    }

    public void openComments(boolean show) {
        // Posts true to show the review sheet and false to hide it.
        commentSheetState.setValue(new Event<>(show));
    }

    public LiveData<Event<String>> searchedReviewLiveData() {
        return searchedReviewUid;
    }

    public void updateFetchState(boolean post, boolean thread) {
        // post becomes the event's content and thread its extra argument.
        fetchEvents.setValue(new Event<>(post, thread));
    }

    /** The names the book screen's bindings read: the book, its pinned state and its vote model. */
    public LiveData<BooksModel> getBook() {
        // getBook and getBooks both return bookModel.
        return bookLiveData();
    }

    public LiveData<BooksModel> getBooks() {
        return bookLiveData();
    }

    public LiveData<Boolean> getPinned() {
        return favourite;
    }

    public PostVoteViewModel vm(Context context) {
        // Builds or reuses the vote model and reloads its state on every call.
        return getVoteViewModel(context);
    }

    /** The book's owner, the signed-in user and the book's comments, for the intro layout. */
    public LiveData<UserModel> getOwner() {
        return ownerUser;
    }

    public LiveData<UserModel> getUser() {
        return currentUser;
    }

    public LiveData<List<CommentModel>> getComments() {
        return commentsLiveData();
    }

    public LiveData<BooksModel> bookLiveData() {
        return bookModel;
    }

    public boolean hasLinkRequestFor(Context context) {
        // With no host activity found for the context, this reports no link request.
        BaseActivity activity = (BaseActivity) HelperMethodUtil.findHostActivity(context);
        if (activity == null) return false;
        return activity.hasLinkRequest();
    }

    public LiveData<Event<Boolean>> chaptersLoadingLiveData() {
        return chaptersLoading;
    }

    /**
     * Get the question view model instance scoped to the given activity
     *
     * @param host the host initiating view model
     *
     * @return question view model instance
     */
    public QuestionListViewModel questionViewModel(BaseActivity host) {
        // Activity-scoped, so the two calls in shareBook reach the same instance.
        return new ViewModelProvider(host).get(QuestionListViewModel.class);
    }

    public BooksModel getBookModel() {
        return bookModel.getValue();
    }

    public BooksViewModel booksViewModel(BaseActivity activity) {
        return new ViewModelProvider(activity).get(BooksViewModel.class);
    }

    public LiveData<Event<BooksChaptersModel>> selectedChapterLiveData() { return selectedChapter; }

    public void setChapterAccessible(boolean chapterAccessible) {
        this.chapterAccessible = chapterAccessible;
    }

    /** The paywall's unlocked state: chapters may open (isBookLoaded reads it). */
    public void setUnlocked(boolean unlocked) {
        // Unlocking just opens the chapter gate that openChapter checks.
        setChapterAccessible(unlocked);
    }

    /** True when the reader opened the book before: the read button offers to continue. */
    public boolean getReadButtonState() {
        // True once ViewTracker holds an entry for the book's uid; false with no book.
        return getBookModel() != null && ViewTracker.getInstance().findEntity(getBookModel().getUid()) != null;
    }

    public void openPremium(BaseActivity activity) {
        launchPremium(activity);
    }

    public void openReader(BooksChaptersModel chapter, BaseActivity host) {
        openChapter(chapter, host);
    }

    /** A message of the paywall (such as an unlock error) shown on the book's page. */
    public void submitText(String text) {
        showMessage(text);
    }

    public LiveData<Boolean> bookLoadedLiveData() {
        return bookLoaded;
    }

    /**
     * Loads the book's related data and publishes the book once all of it has arrived
     */
    public final void loadBookDetails(BooksModel books) {

        // An unpublished book with a null or empty preview link counts as gone: its cache entry is
        // dropped and bookState fires. Unpublished books that do have a preview link fall through
        // to the next check and end as removed.
        if (books != null && !books.isPublish() && TextUtils.isEmpty(books.getPreviewLink())) {
            AppContainer.getInstance().getBooksCacheManager().deleteCache(books.getUid());
            bookState.setValue(new Event<>(books));  // notify observers that the book is gone
            return;
        }

        // A null, deleted or unpublished book ends the load. Progress is hidden, failure cleared
        // and removed fired, and none of the tasks below start.
        if (books == null || books.isMark4Deletion() || !books.isPublish()) {

            hideProgress();
            failureEvent.setValue(new Event<>(false));
            removedEvent.setValue(new Event<>(true));
            return;
        }

        // The pinned flag comes from a local check and is set at once, before any remote task
        // completes.
        favourite.setValue(AppUtils.isPinned(books.getUid()));

        Math.max(HelperMethodUtil.calculateColumnCount(getAppContext(), true, 100), 5);

        List bookList = HelperMethodUtil.wrapInList(books);
        // Chained off an already completed task, so fetchMyRatings gets that finished task as its
        // previous one.
        Task<?> ratingTask = Tasks.forResult(null)
                .continueWithTask((previous) -> AppUtils.fetchMyRatings(bookList, previous));
        /**
         * Load the profile of the book's owner
         */
        TaskCompletionSource<Void> ownerSource = new TaskCompletionSource<>();
        // This task completes only when ownerSource does, which happens after ownerUser and
        // currentUser are set. The trySet calls cannot throw if the source was already completed.
        Task<?> ownerTask = Tasks.forResult(null).continueWithTask(task -> {
            Task<UserModel> userTask = PublicationRepository.getInstance().fetchUserByUid(books.getUserUid());
            userTask.addOnSuccessListener(model -> {
                // Test content gets a placeholder bio (only when empty) and placeholder social
                // handles before the profile is shown.
                if (HelperMethodUtil.isTestContent(books)) {
                    if (TextUtils.isEmpty(model.getShortBio()))
                        model.setShortBio(getContext().getResources().getString(R.string.large_text));
                    model.setFacebookHandle("facebook");
                    model.setInstagramHandle("instagram");
                    model.setTwitterHandle("tweet");
                    model.setWebsite("web");
                }
                ownerUser.setValue(model);
                currentUser.setValue(UserUtils.getCurrentUserModel());
                ownerSource.trySetResult(null);
            }).addOnFailureListener(ownerSource::trySetException);

            return ownerSource.getTask();
        });
        // Vote sync, like the pinned check, starts right away in parallel with the rating and
        // owner tasks.
        Task<?> pinnedTask = AppUtils.checkPinnedState(books);
        Task<?> syncedVotesTask = VoteRepository.getInstance().syncVotes(HelperMethodUtil.wrapInList(books));
        // All four tasks must succeed. Any single failure goes to onLoadFailed, and the book,
        // comments and chapters are then not published by this call.
        Tasks.whenAllSuccess(ratingTask, ownerTask, pinnedTask, syncedVotesTask).addOnSuccessListener(objects -> {
            /**
             * Update rating
             */
            currentRating = AppUtils.myRatingValue(books);
            initialRating = currentRating;

            updateReadingStatus(books);

            // Emptied first so the previous book's comments never linger. The fetch runs only when
            // the count is not zero, and a failure leaves an empty list.
            comments.setValue(new ArrayList<>());
            if (books.getCommentsCount() != 0) {
                getCommentRepository().getSubComments(books.getUid(), null, null, 3,
                        false, true)
                        .addOnSuccessListener(commentModels -> comments.setValue(commentModels))
                        .addOnFailureListener(e -> comments.setValue(new ArrayList<>()));
            }

            // Setting the book also resets bookLoaded to false. Chapter fetching has already
            // started in updateReadingStatus.
            setBookModel(books);

            SessionTracker.getInstance().track(books);

            // The no-argument Handler binds to the calling thread's looper; Task listeners added
            // without an executor run on the main thread.
            if (books.getStatus() == 0) {
                new Handler().postDelayed(() -> pendingPublish.setValue(new Event<>(true)), 5_000);
            }

            // For a cached book, pending requests are dispatched and a fresh copy is fetched. That
            // copy replaces the shown book when it arrives.
            if (books.isCachedData()) {
                booksRepository.dispatchPendingRequest("singleTypeBook");
                booksRepository.getSingleBook(books.getUid())
                        .addOnSuccessListener(this::setBookModel);
            }

            // The completion order is publish, then navigation to the reviews page, then hiding
            // progress.
            publishState.setValue(new Event<>(true));
            openReviewsScreen();

            progressEvent.setValue(new Event<>(false));
        }).addOnFailureListener(e -> {
            onLoadFailed(e);
        });
    }

    public LiveData<Event<Boolean>> openChapterLiveData() {
        return openChapterEvents;
    }

    /** While a book is being opened (true until false) the book screen shows its loading dialog. */
    public LiveData<Event<Boolean>> openBookLiveData() {
        // Shares progressEvent with errorLiveData.
        return progressEvent;
    }

    /** Opens the chapter player sheet (PlaybackPresenter) on the book screen. */
    public MutableLiveData<Event<Boolean>> playbackEvents = new MutableLiveData<>();

    public LiveData<Event<Boolean>> playbackLiveData() {
        return playbackEvents;
    }

    public void setFavourite(boolean favourite) {
        // Pinning also posts a fetch event; unpinning posts only the favourite event.
        if (favourite) updateFetchState(false, true);
        favouriteState.setValue(new Event<>(favourite));
    }

    public LiveData<List<CommentModel>> commentsLiveData() {
        return comments;
    }

    public void shareBook(BaseActivity host) {
        // Keeps a share link already stored on the shared question model. A null book throws here.
        if (questionViewModel(host).getShareLink() == null) {
            questionViewModel(host).setShareLink(getBookModel().getShareLink());
        }
    }

    public LiveData<Event<Boolean>> favouriteLiveData() {
        return favouriteState;
    }

    public void refreshBookDetails(BaseActivity activity) {
        BooksModel model = getBookModel();

        // With no book yet, refreshing falls back to a full intent load and ends the refresh
        // indicator at once.
        if (model == null) {
            loadBookFromIntent(activity);
            refreshEvent.setValue(new Event<>(false));
            return;
        }

        if (!isNetworkAvailable()) {
            showMessage(getAppContext().getResources().getString(R.string.network_problem));
            refreshEvent.setValue(new Event<>(false));
            return;
        }

        // A pending rating change is pushed before the book is fetched again.
        saveChapterProgress();

        hideProgress();
        failureEvent.setValue(new Event<>(false));
        refreshEvent.setValue(new Event<>(true));

        // Progress and failure are cleared and refresh is marked before pending requests run and
        // the book is fetched.
        booksRepository.refreshPendingRequests();
        booksRepository.getSingleBook(getBookModel().getUid())
                .addOnSuccessListener(remoteModel -> {
                    refreshEvent.setValue(new Event<>(false));

                    // A missing or deleted remote book fires removed instead of replacing the
                    // shown one.
                    if (remoteModel == null || remoteModel.isMark4Deletion()) {
                        removedEvent.setValue(new Event<>(true));
                    } else {
                        setBookModel(remoteModel);
                    }
                })
                .addOnFailureListener(this::onLoadFailed);
    }

    public LiveData<Event<Boolean>> fetchLiveData() {
        return fetchEvents;
    }

    public void requireLoginForBook(BaseActivity host) {
        // Navigation happens only when requireLogin returns false; toggleFavourite uses the same
        // test.
        boolean auth = Profile.requireLogin(host);
        if (!auth) {
            navigateTo(WalletAllFragment.class);
        }
    }

    public LiveData<List<SlideModel>> slidesLiveData() {
        return slides;
    }

    public void launchPremium(BaseActivity activity) {
        PremiumLauncher.launch(activity.getSupportFragmentManager(), activity);
    }

    public LiveData<Event<Boolean>> publishLiveData() {
        return publishState;
    }

    public LiveData<UserModel> ownerUserLiveData2() {
        return ownerUser;
    }

    public LiveData<Event<Class<? extends BaseFragment>>> targetLiveData() {
        return targetActivityClass;
    }

    public Class<? extends BaseFragment> getTargetActivityClass() {
        // Reads the last navigation target whether or not its event was handled; null before any
        // request.
        return targetActivityClass.getValue() == null ? null : targetActivityClass.getValue().content;
    }

    @Override
    public LiveData<Event<Boolean>> errorLiveData() {
        // Returns progressEvent, not failureEvent.
        return progressEvent;
    }

    public LiveData<Event<Boolean>> flagLiveData() {
        return flagEvents;
    }

    public LiveData<Event<Boolean>> showHintLiveData() {
        return pendingPublish;
    }

    public LiveData<Event<Boolean>> downloadLiveData() {
        return downloadEvents;
    }

    public LiveData<Event<BooksModel>> bookStateLiveData() {
        return bookState;
    }

    @Override
    public LiveData<Event<Boolean>> loadingLiveData() {
        // Returns failureEvent, the flag onLoadFailed sets true and prepareLoading clears.
        return failureEvent;
    }

    public LiveData<Event<Boolean>> downloadStatusLiveData() {
        return downloadStatus;
    }

    public LiveData<Boolean> checkingAccessLiveData() {
        return checkingAccess;
    }

    public CommentRepository getCommentRepository() {
        if (commentRepository == null) {
            commentRepository = CommentRepository.create();
        }
        return commentRepository;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isFavourite() {
        // Null counts as not pinned.
        return favourite.getValue() == null ? false : favourite.getValue();
    }

    public boolean isReviewSearched() {
        return readingFlag;
    }

    public boolean isBookLoaded() {
        return chapterAccessible;
    }

    public void navigateTo(Class<? extends BaseFragment> target) {
        // A null target posts nothing.
        if (target == null) return;
        targetActivityClass.setValue(new Event<>(target));
    }

    public ShareHelper getShareHelper(BaseActivity activity) {
        // Built once. Later calls get the first helper even with another activity or book.
        if (shareHelper == null)
            shareHelper = ShareHelper.create(activity, getBookModel(), listeners, false);
        return shareHelper;
    }

    public void navigateWithArg(Class<? extends BaseFragment> target, Object arg) {
        if (target == null) return;
        targetActivityClass.setValue(new Event<>(target, arg));
    }

    /**
     * Moves the book's star counts from the previous rating to the new one, caches the book and
     * posts the resulting {@link RatingModel}
     */
    @SuppressWarnings("unchecked")
    public void rateBook(int rating) {
        BooksModel model = getBookModel();
        // Without a book, nothing happens, not even the access flag.
        if (model == null) return;

        // This flag is raised before the -1 check, so a -1 call can still set it.
        if (!AppUtils.hasMyRating(model.getUid())) {
            checkingAccess.setValue(true);
        }

        // -1 only raises the access flag; no counts or caches change.
        if (rating == -1) return;

        // The previous rating. Values outside 1 to 5, such as 0 before any rating, match no case,
        // so nothing is removed.
        int original = currentRating;

        // A missing count reads as 0. A present count must be a Long, because casting an Object to
        // long unboxes through Long and throws for other Number types.
        long oneStar, twoStar, threeStar, fourStar, fiveStar;

        /**
         * Extract previously cached values
         */
        fiveStar = (model.getRatings().get("fiveStarCount") == null ? 0 : (long) model.getRatings().get("fiveStarCount"));
        fourStar = (model.getRatings().get("fourStarCount") == null ? 0 : (long) model.getRatings().get("fourStarCount"));
        threeStar = (model.getRatings().get("threeStarCount") == null ? 0 : (long) model.getRatings().get("threeStarCount"));
        twoStar = (model.getRatings().get("twoStarCount") == null ? 0 : (long) model.getRatings().get("twoStarCount"));
        oneStar = (model.getRatings().get("oneStarCount") == null ? 0 : (long) model.getRatings().get("oneStarCount"));

        // The builder starts from the existing map, so keys neither switch touches keep their
        // values.
        MetadataBuilder builder = new MetadataBuilder<>(model.getRatings());

        /**
         * Remove the previous star rating
         */
        switch (original) {
            // Example: original 3 and rating 5 with threeStarCount 10 and fiveStarCount 4 give 9
            // and 5.
            case 1:
                builder.addData("oneStarCount", oneStar - 1);
                break;
            case 2:
                builder.addData("twoStarCount", twoStar - 1);
                break;
            case 3:
                builder.addData("threeStarCount", threeStar - 1);
                break;
            case 4:
                builder.addData("fourStarCount", fourStar - 1);
                break;
            case 5:
                builder.addData("fiveStarCount", fiveStar - 1);
                break;
        }

        /**
         * Now add the newly rated value
         */
        switch (rating) {
            // Both switches compute from counts read before either write, so the second write
            // never builds on the first.
            case 1:
                builder.addData("oneStarCount", oneStar + 1);
                break;
            case 2:
                builder.addData("twoStarCount", twoStar + 1);
                break;
            case 3:
                builder.addData("threeStarCount", threeStar + 1);
                break;
            case 4:
                builder.addData("fourStarCount", fourStar + 1);
                break;
            case 5:
                builder.addData("fiveStarCount", fiveStar + 1);
                break;
        }

        // The new map replaces the book's ratings, and the cache is updated with the changed book.
        model.setRatings(builder.build());
        AppContainer.getInstance().getBooksCacheManager().updateValue(model.getUid(), new BookCacheValue(model));

        // The model carries both the old and the new rating, and is cached and then posted on
        // EventBus.
        RatingModel ratingModel = new RatingModel(original, rating, model);
        AppContainer.getInstance().getRatingCacheManager().addCache(ratingModel);

        MissionHelper.tryCompleteMission("RATE_A_BOOK");

        EventBus.getDefault().post(ratingModel);

        // Updated last. initialRating still holds the older value, so saveChapterProgress will
        // push the change later.
        this.currentRating = rating;
    }

    public void reloadBook(BooksModel model) {
        // A null book is ignored rather than clearing the current one.
        if (model != null) setBookModel(model);
    }

    @Override
    public void onLoadFailed(Exception e) {
        // Progress is cleared only while the last progress event is true, consumed or not. This
        // avoids posting a redundant false.
        if (this.progressEvent.getValue() != null && this.progressEvent.getValue().content)
            this.progressEvent.setValue(new Event<>(false));
        // Progress goes false only if its last value was true. Failure is set and the network
        // message shown, and logging happens only when an exception was given.
        failureEvent.setValue(new Event<>(true));

        showMessage(evroVan.getString(R.string.network_problem));
        if (e != null) {
            AppLog.logFailure();
        }
    }

    public void submitRating(HostActivity activity) {
        // Offline, this shows the network message and shares nothing.
        if (!isNetworkAvailable()) {
            showMessage(getAppContext().getResources().getString(R.string.network_problem));
            return;
        }
        // Sharing needs getShareHelper to have run first; otherwise the call does nothing.
        if (shareHelper != null)
            shareHelper.share(getBookModel(), activity);
    }

    /**
     * Loads the book passed to the activity through its intent.
     *
     * @param host the current activity
     */
    public void loadBookFromIntent(BaseActivity host) {
        // Old failed and removed states are cleared and progress shown before the intent is read.
        prepareLoading();
        progressEvent.setValue(new Event<>(true));
        // The loader reports what it finds under "BOOK_EXTRA" through exactly one of the callbacks
        // below.
        new IntentModelLoader<>().load("BOOK_EXTRA", host, new IntentModelLoader.Callback() {
            @Override
            public void onModelFound(BaseFirestoreModel model, BaseActivity activity) {
                // A model found in the intent skips any fetch and goes straight to
                // loadBookDetails.
                BooksModel books = (BooksModel) model;
                loadBookDetails(books);
            }

            @Override
            public void onLinkFound(String bookId, BaseActivity activity) {
                // A null id goes on as an empty string rather than null.
                if (bookId == null) bookId = "";
                // Offline, the load fails at once without a request.
                if (!isNetworkAvailable()) {
                    onLoadFailed(null);
                    return;
                }
                progressEvent.setValue(new Event<>(true));
                booksRepository.getBook(bookId)
                        .addOnSuccessListener(books -> loadBookDetails(books))
                        .addOnFailureListener((e) -> onLoadFailed(e));
            }

            @Override
            public void onUidFound(String bookId, BaseActivity activity) {
                progressEvent.setValue(new Event<>(true));
                // A bare uid is fetched with getSingleBook, the call refresh and review loads also
                // use.
                booksRepository.getSingleBook(bookId)
                        .addOnSuccessListener(books -> loadBookDetails(books))
                        .addOnFailureListener((e) -> onLoadFailed(e));
            }

            @Override
            public void onReviewFound(String uid, String commentUid, BaseActivity host) {
                // A review link loads its book and remembers the comment to scroll to.
                loadReviewBook(uid, commentUid);
            }

            @Override
            public void onNothingFound(BaseActivity host) {
                // No usable extra ends the load as failed, with the network message.
                onLoadFailed(null);
            }
        });
    }

    public boolean isBookDownloaded(BooksModel model) {
        // Reads the stored downloaded flag by uid, so the model must not be null.
        return AppContainer.getInstance().getBooksCacheManager().getBooleanValue(model.getUid(), BooksEntity_.downloaded);
    }

    public final void loadSlidesForGenre(String query) {
        // Runs only while no slides were ever set, including an empty list; a non-null value makes
        // this a no-op.
        if (slides.getValue() == null) {
            slidesLoading = true;
            SlideRepositoryImpl.getInstance().getCategorySlides(10, false, query, false)
                    .addOnCompleteListener(t -> {
                        // On failure slides stay null, so a later loadGenreSlides can try again.
                        if (t.getException() == null) {
                            List<SlideModel> items = t.getResult();
                            // Only an empty category result triggers the second query, which
                            // differs in its last flag. Its result is set even when empty.
                            if (!items.isEmpty()) {
                                slides.setValue(items);
                                slidesLoading = false;
                            } else {
                                /**
                                 * if category slide is empty, try to get any
                                 */
                                SlideRepositoryImpl.getInstance().getCategorySlides(10, false, query, true)
                                        .addOnCompleteListener(t1 -> {
                                            if (t1.getException() == null) {
                                                slides.setValue(t1.getResult());
                                            }
                                            slidesLoading = false;
                                        });
                            }
                        } else {
                            slidesLoading = false;
                        }
                    });
        }
    }

    public void initRepositories(BaseActivity host) {
        // Only the first call creates the repository and starts loading, so a ViewModel that
        // outlives its activity does not reload.
        if (booksRepository != null) return;
        booksRepository = BooksRepositoryImpl.create();
        loadBookFromIntent(host);
    }

    public void setReadingFlag(boolean readingFlag) {
        this.readingFlag = readingFlag;
    }

    public void loadGenreSlides(BaseActivity activity) {
        // The first time the activity's BooksViewModel has no book, it is given this book and
        // repository and slides load. After that, slides load only when no query is pending and
        // none are shown.
        if (booksViewModel(activity).getBook() == null) {
            booksViewModel(activity).init(getBookModel(), booksRepository);
            loadSlidesForGenre(getBookModel().getGenre());
        } else if (!slidesLoading && (slides.getValue() == null || slides.getValue().isEmpty())) {
            loadSlidesForGenre(getBookModel().getGenre());
        }
    }

    public void selectChapter(BooksChaptersModel model) {
        selectedChapter.setValue(new Event<>(model));
    }

    /**
     * Retrieves a bitmap from the category and genre image directory
     *
     * @param context the context to load bitmap with
     * @param state the name of the image to load
     * @return A decoded bitmap object or null if none
     */
    public Bitmap getGenreImage(Context context, String state) {
        // Reads the named image from the directory set in the string resources.
        return AppUtils.createBitmapFromFile(context.getString(R.string.CategoryAndGenreImageDirectory), state, context);
    }

    public void openChapter(BooksChaptersModel chapter, BaseActivity host) {
        // Locked books never reach the reader; see the else branch for what the user gets instead.
        if (isBookLoaded()) {
            // A changed rating is pushed before anything else, even if a later check stops the
            // opening.
            saveChapterProgress();
            BooksModel model = getBookModel();
            if (BookUtils.isAdultContentBlocked(host, model)) {
                HelperMethodUtil.showAdultContentWarning(host.getSupportFragmentManager(), null);
                return;
            }
            // Coming-soon books and books with no chapters stop here without any message.
            if (model.isComingSoon() || model.getChapters() <= 0) return;

            if (BookUtils.isAdultContentBlocked(getContext(), model)) {
                HelperMethodUtil.showAdultContentWarning(host.getSupportFragmentManager(), null);
                return;
            }

            // Clears the access check, records the click, and posts the open event with the
            // chapter as its extra; that extra is null from startReading.
            hideReadingState();
            UserSearchQueryEntity.storeUserClickEvent(model.getTitle(), model);
            openChapterEvents.setValue(new Event<>(true, chapter));
        } else {
            // With no chapter, the message depends on the monetization mode. With a chapter, a
            // preview sheet opens instead.
            if (chapter == null) {
                showMessage(AppUtils.monetizationMode(getBookModel()) == BaseFirestoreModel.SUBSCRIBER_ONLY ?
                        "Go Premium to read" : "Unlock to read");
            } else
                ChapterPreviewBottomSheet.showPreview(chapter, host.getSupportFragmentManager());
        }
    }

    public void updateUserInfo(UserModel model) {
        // Matches by uid against ownerUser. The second check goes through ownerUserLiveData, which
        // is currentUser, so a signed-in owner updates both. Stored users need a non-null uid for
        // the equals call.
        if (ownerUserLiveData2().getValue() != null &&
                ownerUserLiveData2().getValue().getUid().equals(model.getUid())) {
            ownerUser.setValue(model);
        }

        if (ownerUserLiveData().getValue() != null &&
                ownerUserLiveData().getValue().getUid().equals(model.getUid())) {
            currentUser.setValue(model);
        }
    }

    public void toggleFavourite(HostActivity host) {
        // The pinned state flips only when requireLogin returns false. Access is updated in the
        // repository before the local flag.
        BooksModel model = getBookModel();
        if (isFavourite()) {
            boolean auth = Profile.requireLogin(host);
            if (!auth) {
                booksRepository.updateAccess(model, false, host);
                favourite.setValue(false);
            }
        } else {
            boolean auth = Profile.requireLogin(host);
            if (!auth) {
                booksRepository.updateAccess(model, true, host);
                favourite.setValue(true);
            }
        }
    }

    /**
     * Loads the book's chapters
     */
    public void updateReadingStatus(BooksModel model) {
        // The failure flag is cleared only when it is currently true, which avoids posting a
        // needless false.
        if (ratingEvents.getValue() != null && ratingEvents.getValue().content)
            ratingEvents.setValue(new Event<>(false));

        chaptersLoading.setValue(new Event<>(true));
        // Status 3, which isCompleted treats as Completed, passes true as the first flag.
        booksRepository.fetchPublishedChapters(model.getUid(), model.getStatus() == 3 ? true : false, true)
                .addOnSuccessListener((loadedChapters) -> {
                    chaptersLoading.setValue(new Event<>(false));
                    chaptersState.setValue(new Event<>(loadedChapters));
                })
                .addOnFailureListener(e -> {
                    chaptersLoading.setValue(new Event<>(false));
                    ratingEvents.setValue(new Event<>(true));
                });
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public final void setBookModel(BooksModel model) {
        // A null model clears the book and leaves bookLoaded as it was.
        if (model != null)
            bookLoaded.setValue(false);
        bookModel.setValue(model);
    }

    public void downloadBook(BaseActivity activity) {
        // An already downloaded book returns silently; the book must not be null here.
        if (isBookDownloaded(getBookModel()))
            return;


        // Checked in order: network, running download, subscription (which opens premium instead),
        // view access. Only then does the download start.
        if (!isNetworkAvailable()) {
            showMessage(getAppContext().getResources().getString(R.string.network_problem));
        } else if (isDownloading()) {
            showMessage("Download in progress");
        } else if (!SubscriptionChecker.isSubscribed(getContext())) {

            launchPremium(activity);

        } else if (!AppUtils.canViewModel(getBookModel(), activity)) {
           showMessage("Unlock to read offline");
        } else {
            // Marked before the request, so a second tap gets the in-progress message.
            setDownloading(true);
            BooksModel model = getBookModel();
            Preconditions.requireNotNull(model);

            downloadEvents.setValue(new Event<>(true));
            booksRepository.createBook(model.getUid())
                    .addOnSuccessListener(__ -> {
                        setDownloading(false);
                        downloadEvents.setValue(new Event<>(false));
                        showMessage("Download successful");
                    })
                    .addOnFailureListener(__ -> {
                        setDownloading(false);
                        downloadEvents.setValue(new Event<>(false));
                        showMessage(getAppContext().getResources().getString(R.string.network_problem));
                    });
        }
    }

    public void setReadingEnabled(boolean flag) {
        setReadingFlag(flag);
        flagEvents.setValue(new Event<>(true));
    }

    public void observeBookDocument(HostActivity host) {
       BooksModel book = getBookModel();
       if (book != null) {
           // Watches the book's document. A missing, deleted or unpublished remote copy marks the
           // book removed; any other copy only refreshes the cache, not bookModel.
           BaseRepository.observeDocument(book, book.getClass(), host, new DocumentCallback() {
               @Override
               public void onResult(Object model) {
                   BooksModel remoteModel = (BooksModel) model;

                   if (remoteModel != null) {
                       if (remoteModel.isMark4Deletion() || !remoteModel.isPublish())
                           markDeleted();
                       else {
                           AppContainer.getInstance().getBooksCacheManager().addCache(remoteModel);
                       }
                   } else {
                       markDeleted();
                   }
               }

               public final void markDeleted() {
                   // Marks the book shown now, which may be another instance than the one
                   // observed. That book is posted, the observed book's cache entry deleted, and
                   // removed fired with a toast.
                   BooksModel libraryModel = BookDetailViewModel.this.getBookModel();
                   libraryModel.setMark4Deletion(true);

                   EventBus.getDefault().post(libraryModel);
                   AppContainer.getInstance().getBooksCacheManager().deleteCache(book);

                   BookDetailViewModel.this.removedEvent.setValue(new Event<>(true));
                   Toast.makeText(BookDetailViewModel.this.getContext(), "post deleted", Toast.LENGTH_SHORT).show();
               }
           });
       }
    }

    public PostVoteViewModel getVoteViewModel(Context context) {
        // The context must resolve to a BaseActivity host, and vote state reloads for the current
        // book on each call.
        PostVoteViewModel model = PostVoteViewModel.fromActivity((BaseActivity) HelperMethodUtil.findHostActivity(context), listeners);
        model.loadVoteState(getBookModel(), true);
        return model;
    }

    /**
     * Remembers the searched review comment and loads its book, so that observers can scroll to
     * the comment once the book is shown
     */
    public final void loadReviewBook(String bookUid, String commentUid) {
        // Null uids throw before the network check.
        Preconditions.checkNotNull(bookUid, "library uid must not be null");
        Preconditions.checkNotNull(commentUid, "review comment uid must not be null");

        if (!isNetworkAvailable()) {
            onLoadFailed(null);
            return;
        }

        progressEvent.setValue(new Event<>(true));
        booksRepository.getSingleBook(bookUid)
                .addOnSuccessListener((book) -> {
                    // The comment uid is set before loadBookDetails, so it is there even if the
                    // book turns out removed.
                    searchedReviewUid.setValue(new Event<>(commentUid));

                    loadBookDetails(book);
                })
                .addOnFailureListener(this::onLoadFailed);
    }

    public void openSearch(SearcherConfig config) {
        // The config travels as the navigation event's argument.
        navigateWithArg(PresenterFactory.class, config);
    }

    public void openBookAction(BaseFirestoreModel model) {
        navigateWithArg(CreatePostFragment.class, model);
    }
    // The screen's load states and its message channel, which the jobs above post to.
    public MutableLiveData<Event<Boolean>> progressEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> failureEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> refreshEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> removedEvent = new MutableLiveData<>();
    /**
     * Despite its name, this carries the screen's messages. postValue lets showMessage run on any
     * thread, but two posts before the main thread dispatches keep only the last one.
     */
    public MutableLiveData<Event<String>> listeners = new MutableLiveData<>();

    @Override
    public void showMessage(String message) {
        listeners.postValue(new Event<>(message));
    }

    public LiveData<Event<String>> messageLiveData() {
        return listeners;
    }

    /**
     * Clears the failed and removed states before a new load.
     */
    public void prepareLoading() {
        // Both states go false so a new load starts without leftover failure or removal.
        failureEvent.setValue(new Event<>(false));
        removedEvent.setValue(new Event<>(false));
    }

    /** The book's author row: opens the owner's profile. */
    public void openAuthorPage(BaseActivity activity) {
        BooksModel book = getBookModel();
        // Does nothing until a book is loaded.
        if (book != null) com.evrovan.erudirereader.users.profile.Profile.start(book.getUserUid(), activity);
    }

    // The same values and steps under the names the book page (FeedFragment) uses.
    public MutableLiveData<UserModel> getAuthorLiveData() {
        return ownerUser;
    }

    public MutableLiveData<List<CommentModel>> reviewsLiveData() {
        return comments;
    }

    public MutableLiveData<BooksModel> detailsLiveData() {
        return bookModel;
    }

    public BooksModel getBookSource() {
        return getBookModel();
    }

    public void loadChapters(BooksModel model) {
        updateReadingStatus(model);
    }

    public void notifyNoConnection() {
        showMessage(getAppContext().getResources().getString(R.string.network_problem));
    }

    /**
     * Whether the book's status is Completed (the last of Coming Soon, Ongoing, Paused, Completed).
     */
    public boolean isCompleted(BooksModel model) {
        // Status 3 is Completed.
        return model.getStatus() == 3;
    }

    public Class<? extends BaseFragment> getVisibleScreen() {
        return getTargetActivityClass();
    }

    public void navigate(Class<? extends BaseFragment> target) {
        navigateTo(target);
    }

    /**
     * A changed profile of the signed-in user replaces the one shown.
     */
    public void updateUser(UserModel user) {
        // Replaces the signed-in user without the uid match that updateUserInfo does.
        currentUser.setValue(user);
    }

    // The book screen's (BookReviewActivity's) names.
    public void setBook(android.os.Parcelable book) {
        // Anything other than a BooksModel throws ClassCastException.
        loadBookDetails((BooksModel) book);
    }

    /**
     * Records the page the pager went back to (and its argument) as the current one, without
     * asking for it to be opened again.
     */
    public void saveState(Class<? extends BaseFragment> page, Object arguments) {
        Event<Class<? extends BaseFragment>> state = new Event<>(page, arguments);
        // Pre-marked as handled, so observers that skip handled events do not navigate again.
        state.handled = true;
        targetActivityClass.setValue(state);
    }

    public LiveData<Event<BooksModel>> previewLiveData() {
        // Shares bookState with bookStateLiveData.
        return bookState;
    }

    public LiveData<Event<Boolean>> networkLiveData() {
        // Returns removedEvent.
        return removedEvent;
    }

    public void reload(BaseActivity activity) {
        refreshBookDetails(activity);
    }

    public int getRetryCount() {
        return getLoadAttempts();
    }

    // More of the book page's (FeedFragment's) names.
    public MutableLiveData<Event<Boolean>> bottomBarEvents = new MutableLiveData<>();

    /**
     * Shows or hides the page's bottom bar; the extra says whether it animates.
     */
    public void toggleBottomBar(boolean show, boolean animate) {
        // show is the content and animate the extra argument.
        bottomBarEvents.setValue(new Event<>(show, animate));
    }

    public MutableLiveData<Event<Boolean>> bottomBarState() {
        return bottomBarEvents;
    }

    /**
     * Opens the reader on the whole book, through the same checks as opening a chapter.
     */
    public void startReading(BaseActivity host) {
        // With the book locked, a null chapter gives the premium or unlock message rather than a
        // preview.
        openChapter(null, host);
    }

    public MutableLiveData<Event<Boolean>> readRequests() {
        return flagEvents;
    }

    /**
     * Fires a while after a Coming Soon book (status 0) is shown.
     */
    public MutableLiveData<Event<Boolean>> comingSoonEvent() {
        return pendingPublish;
    }

    /**
     * Saves the book to the user's library (pins it).
     */
    public void addToLibrary(BaseFirestoreModel model) {
        // Stores the genre and sets pinned locally; unlike toggleFavourite, no booksRepository
        // call is made.
        BookUtils.storeBookGenre((BooksModel) model, getApp());
        favourite.setValue(true);
    }

    /** The discussions panel's button: opens the question page (CreateQuestionFragment) for the book. */
    public void startDiscussion() {
        // Goes through openPremiumScreen, which navigates to CreateQuestionFragment.
        openPremiumScreen();
    }

    /** A review link that was opened (its comment uid) opens the comments. */
    public LiveData<Event<String>> openCommentsEvent() {
        return searchedReviewUid;
    }

    /** True when the book is being fetched again: the comments are refreshed with it. */
    public LiveData<Event<Boolean>> commentRefreshEvent() {
        // Shares refreshEvent, which refreshBookDetails sets true when it starts fetching and
        // false when the fetch succeeds.
        return refreshEvent;
    }
}
