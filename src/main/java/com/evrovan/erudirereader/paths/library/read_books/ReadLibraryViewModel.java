/*
 * Loads a book and its published chapters from the bundle the reader is opened with, picks the
 * chapter to show, and drives the reader screens through LiveData fields. Plain fields hold
 * current state, and Event-wrapped ones carry signals. The load runs handleArguments, then
 * onBookLoaded, then onChaptersLoaded, which sets currentChapter and calls openChapter.
 * loadChapter and fetchChapterContent then bring in the text, which parseContent turns into
 * content items through a CallbackAsyncTask. The chapter last read is kept per book in the reader
 * preferences, and a pending passage is replayed once its chapter's content is parsed.
 */
package com.evrovan.erudirereader.paths.library.read_books;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evrovan.erudirereader.app.Erudire;
import com.evrovan.erudirereader.base.BaseActivity;
import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.model.bookmarks.remote.Highlight;
import com.evrovan.erudirereader.model.comment.remote.CommentModel;
import com.evrovan.erudirereader.model.library.remote.BooksChaptersModel;
import com.evrovan.erudirereader.model.library.remote.BooksModel;
import com.evrovan.erudirereader.model.miscellaneous.NativeAdModel;
import com.evrovan.erudirereader.model.miscellaneous.RespondData;
import com.evrovan.erudirereader.model.user.remote.UserModel;
import com.evrovan.erudirereader.model.view.local.ViewsEntity;
import com.evrovan.erudirereader.services.ExoMediaPlayerService;
import com.evrovan.erudirereader.bookmarks.highlights.Callback2Util;
import com.evrovan.erudirereader.users.profile.Profile;
import com.evrovan.erudirereader.users.utils.AccumulativeReading;
import com.evrovan.erudirereader.utilities.HelperMethodUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BaseViewModel;
import unnamed.BookContentLoadTask;
import unnamed.BookUtils;
import unnamed.BooksRepositoryImpl;
import unnamed.CallbackAsyncTask;
import unnamed.ChapterHighlightCallback;
import unnamed.CommentRepository;
import unnamed.ContentItem;
import unnamed.Event;
import unnamed.HighlightBookmarkManager;
import unnamed.HighlightsFragment;
import unnamed.MenuHelper;
import unnamed.PostVoteViewModel;
import unnamed.PreviewRequest;
import unnamed.PropertyAnimatorBuilder;
import unnamed.PublicationRepository;
import unnamed.ReadBookHostFragment;
import unnamed.ReadingContext;
import unnamed.TextItem;
import unnamed.UserFollowViewModel;
import unnamed.UserUtils;
import unnamed.WalletAllFragment;

/**
 * The reader's state, shared by ReadBookActivity, ReadBookHostFragment, ReadBookFragment, the
 * chapter footer and the reader menu: the book and its published chapters, the chapter being read
 * and its parsed content, and the one-shot events the screens react to.
 */
public class ReadLibraryViewModel extends BaseViewModel {
    /**
     * Name of the private preferences file. It maps each book uid to the uid of the chapter last
     * read in it, and also holds the readerTipShown flag.
     */
    public static final String PREFERENCES = "reader";

    /**
     * Holds the loaded book (book and content both point to it) and the answers uid from the
     * arguments. A null book means nothing has loaded yet, which retryLoad and showLoading check.
     */
    public final ReadingContext readingContext = new ReadingContext();
    /**
     * Only the published chapters of the current book, in fetched order. The list is cleared and
     * refilled in place on each load, so getChapters always returns this same object. Its indexes
     * are what currentPageState reports.
     */
    public final List<BooksChaptersModel> chapters = new ArrayList<>();
    public BooksRepositoryImpl booksRepository;
    public CommentRepository commentRepository;
    public HighlightBookmarkManager highlightHelper;
    public Callback2Util callbackHelper;
    public ExoMediaPlayerService.PlayerBinder mediaPlayer;
    /**
     * A passage to open once its chapter's content is parsed. It is set from the arguments or by
     * handleResponse, and cleared only by getPendingRespond.
     */
    public RespondData pendingRespond;
    public Parcelable scrollState;
    public String requestedChapterUid;
    /**
     * The last page sent through navigateToWithData; navigateTo(null) clears it.
     */
    public Class<?> navigationTarget;
    public boolean initialized;
    public boolean chapterLoaded;
    public boolean menuShown;
    public boolean controlsHidden;
    /**
     * Starts at 0, drops back to 0 after any failed load, and becomes 1 once the chapter list
     * arrives.
     */
    public int connectionState;
    public int scrollMode;
    public int savedScrollOffset;
    /**
     * Wall-clock milliseconds at which loadChapter last ran.
     */
    public long openedAt;
    public AccumulativeReading readingTracker;

    public final MutableLiveData<BooksChaptersModel> currentChapter = new MutableLiveData<>();
    public final MutableLiveData<BooksChaptersModel> selectedChapterEvent = new MutableLiveData<>();
    public final MutableLiveData<BooksChaptersModel> reloadEvent = new MutableLiveData<>();
    public final MutableLiveData<List<ContentItem>> chapterContent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> titleHidden = new MutableLiveData<>(false);
    /**
     * Starts true; openChapter and applyHighlight set it to true again.
     */
    public final MutableLiveData<Boolean> bookmarkStatus = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> viewedState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> commentsEnabledState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> featureEnabledState = new MutableLiveData<>(false);
    public final MutableLiveData<Integer> currentPageState = new MutableLiveData<>();
    /** The reading-XP countdown's progress (0 to 100), fed by the reading tracker. */
    public final unnamed.MutableLiveData<Integer> readTimeState = new unnamed.MutableLiveData<>();
    public final MutableLiveData<UserModel> authorEvent = new MutableLiveData<>();
    public final MutableLiveData<UserModel> ownerState = new MutableLiveData<>();
    public final MutableLiveData<List<CommentModel>> comments = new MutableLiveData<>();
    public final MutableLiveData<NativeAdModel> nativeAd = new MutableLiveData<>();
    /**
     * Starts with a state whose four values are all false, so an observer always receives a
     * non-null state.
     */
    public final MutableLiveData<LoadingDialogState> loadingDialogEvent = new MutableLiveData<>(new LoadingDialogState());
    public final ShareEvent shareEvent = new ShareEvent();

    public final MutableLiveData<Event<Boolean>> finishEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> accessDeniedEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Intent>> shareIntentEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<PreviewRequest>> previewEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> contentMenuEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> readPromptEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<BooksModel>> bookEvent = new MutableLiveData<>();
    public final unnamed.MutableLiveData<Event<String>> messageEvent = new unnamed.MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> downloadProgressEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> unavailableEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> errorEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Class<? extends BaseFragment>>> navigationEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> sectionEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> nextChapterEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> requestMenuEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> tipEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> statusMessage = new MutableLiveData<>();
    public final MutableLiveData<Event<Integer>> pageChangedEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> openChapterEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<RespondData>> responseEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<BooksChaptersModel>> chapterChangedEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> scrollResetEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> scrollLockEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> commentPromptEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<PropertyAnimatorBuilder.Callback>> dialogEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> contentLoadedState = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> chapterLoadingEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Integer>> highlightEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<HighlightBookmarkManager.IndexCallback>> highlightRequestEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<CommentModel>> commentEvent = new MutableLiveData<>();

    /**
     * The share mode of the reader: while a page (a post or question being written) waits for a
     * chapter or passage, the reader hands what the user picks to it as a string.
     */
    public static class ShareEvent extends MutableLiveData<Event<String>> {
        /**
         * Raised by observeReadPrompt and lowered by stopObservingReadPrompt, so it is true while
         * a page has asked for share mode.
         */
        public boolean active;

        /**
         * Reports the share-mode flag, not whether a value has been set.
         */
        public boolean hasValue() {
            return active;
        }

        public boolean isEnabled() {
            // Share mode counts only while the flag is on and an observer is started or resumed.
            // Picks made while the waiting page is stopped are therefore dropped by shareBook.
            return active && hasActiveObservers();
        }
    }

    /** What the reader menu hides its chapter actions by: the audio player shown or dismissed. */
    public static class LoadingDialogState {
        /**
         * Each slot starts as Boolean false; setLoadingDialog fills only first and fourth.
         */
        public Object first = false;
        public Object second = false;
        public Object third = false;
        public Object fourth = false;
    }

    public ReadLibraryViewModel(Application application) {
        super(application);
        // Both repositories are created once and reused for every fetch this view model makes.
        booksRepository = BooksRepositoryImpl.create();
        commentRepository = CommentRepository.create();
    }

    // ---------------------------------------------------------------- arguments and loading

    public void initialize(ReadBookHostFragment host) {
        if (initialized) {
            // A recreated host gets the current page back.
            if (navigationTarget != null) navigationEvent.setValue(new Event<>(castPage(navigationTarget)));
            return;
        }
        // The flag is set before the arguments are read, so a load that fails or finds nothing is
        // not started again by a new host; retryLoad is the way to restart it.
        initialized = true;
        handleArguments(host.requireArguments());
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends BaseFragment> castPage(Class<?> page) {
        // Unchecked cast. It holds because navigationTarget is only assigned null or the parameter
        // of navigateToWithData, which is already a BaseFragment class.
        return (Class<? extends BaseFragment>) page;
    }

    /**
     * Reads the bundle the ReadBookActivity factories build: BOOK_EXTRA (the book or its uid),
     * BOOK_CHAPTER_EXTRA (a chapter uid), "responds" (a passage to open) and ANSWERS_EXTRA (a
     * comment to open).
     */
    public void handleArguments(Bundle arguments) {
        // Without arguments there is nothing to load, so the reader goes to its unavailable state.
        if (arguments == null) {
            unavailableEvent.setValue(new Event<>(true));
            return;
        }
        pendingRespond = arguments.getParcelable("responds");
        readingContext.answers = arguments.getString("ANSWERS_EXTRA");
        requestedChapterUid = arguments.getString("BOOK_CHAPTER_EXTRA");
        // A passage given without an explicit chapter names its own chapter, so the chapter uid
        // falls back to the passage's content uid.
        if (pendingRespond != null && requestedChapterUid == null)
            requestedChapterUid = pendingRespond.getContentUid();
        Object book = arguments.get("BOOK_EXTRA");
        // Loading is shown before the branch is chosen; the book paths hide it again in
        // onBookLoaded, onChaptersLoaded or onLoadFailed.
        loadingEvent.setValue(new Event<>(true));
        // Three sources, tried in order: a full book object (no fetch), a book uid (one fetch), or
        // only a chapter uid, whose chapter is fetched first to learn its book through
        // getContextUid.
        if (book instanceof BooksModel) {
            onBookLoaded((BooksModel) book);
        } else if (book instanceof String) {
            booksRepository.getSingleBook((String) book)
                    .addOnSuccessListener(this::onBookLoaded)
                    .addOnFailureListener(e -> onLoadFailed());
        } else if (requestedChapterUid != null) {
            booksRepository.getSingleChapter(requestedChapterUid)
                    .addOnSuccessListener(chapter -> {
                        if (chapter == null) {
                            unavailableEvent.setValue(new Event<>(true));
                            return;
                        }
                        booksRepository.getSingleBook(chapter.getContextUid())
                                .addOnSuccessListener(this::onBookLoaded)
                                .addOnFailureListener(e -> onLoadFailed());
                    })
                    .addOnFailureListener(e -> onLoadFailed());
        } else {
            unavailableEvent.setValue(new Event<>(true));
        }
    }

    public void onLoadFailed() {
        // Every failed fetch in the load chain ends here, hiding the loading state and raising the
        // error event.
        connectionState = 0;
        loadingEvent.setValue(new Event<>(false));
        errorEvent.setValue(new Event<>(true));
    }

    public void retryLoad() {
        errorEvent.setValue(new Event<>(false));
        // With no book yet (the first fetch failed), there is nothing to restart from, so only a
        // message is shown. Otherwise the load resumes at onBookLoaded, fetching the owner and
        // chapters again.
        if (readingContext.book == null) {
            showError(getApp().getString(com.evrovan.erudirereader.R.string.network_problem));
            return;
        }
        onBookLoaded(readingContext.book);
    }

    public void onBookLoaded(BooksModel book) {
        if (book == null) {
            loadingEvent.setValue(new Event<>(false));
            unavailableEvent.setValue(new Event<>(true));
            return;
        }
        // Stored before the adult-content check, so a blocked book still sits in readingContext.
        readingContext.book = book;
        readingContext.content = book;
        if (BookUtils.isAdultContentBlocked(getApp(), book)) {
            loadingEvent.setValue(new Event<>(false));
            accessDeniedEvent.setValue(new Event<>(true));
            return;
        }
        // Created once per view model, and handed the pending passage when one exists at that
        // moment. getHighlightHelper builds it the same way if it is asked first.
        if (highlightHelper == null) highlightHelper = pendingRespond == null ? new HighlightBookmarkManager(getApp()) : new HighlightBookmarkManager(getApp(), pendingRespond);
        PublicationRepository.getInstance().fetchUserByUid(book.getUserUid())
                .addOnSuccessListener(ownerState::setValue);
        // The chapter list continues in onChaptersLoaded; a failure goes to onLoadFailed, just
        // like the book fetch.
        booksRepository.fetchPublishedChapters(book.getUid(), true, true)
                .addOnSuccessListener(this::onChaptersLoaded)
                .addOnFailureListener(e -> onLoadFailed());
    }

    public void onChaptersLoaded(List<BooksChaptersModel> list) {
        connectionState = 1;
        loadingEvent.setValue(new Event<>(false));
        chapters.clear();
        if (list != null) chapters.addAll(list);
        // Chapter choice: the requested uid, else the uid saved for this book in preferences, else
        // the first normal chapter. findChapter matches only normal chapters, so a requested
        // non-normal chapter falls through to the saved one.
        BooksChaptersModel chapter = findChapter(requestedChapterUid);
        if (chapter == null) chapter = findChapter(getPreferences().getString(readingContext.book.getUid(), null));
        if (chapter == null) chapter = firstReadable(0, 1);
        // No normal chapter at all (an empty list, or only other types) leaves the book
        // unreadable.
        if (chapter == null) {
            unavailableEvent.setValue(new Event<>(true));
            return;
        }
        currentChapter.setValue(chapter);
        selectedChapterEvent.setValue(chapter);
        navigateToReader();
        openChapter(chapter);
    }

    public BooksChaptersModel findChapter(String uid) {
        // A null uid (nothing requested or nothing saved) matches nothing.
        if (uid == null) return null;
        for (BooksChaptersModel chapter : chapters)
            if (uid.equals(chapter.getUid()) && chapter.getChapterType() == BooksChaptersModel.NORMAL_CHAPTER)
                return chapter;
        return null;
    }

    /** The first normal chapter from {@code start} in steps of {@code step} (1 or -1). */
    public BooksChaptersModel firstReadable(int start, int step) {
        // Walks from start while inside the list. For example, with [A normal, B header, C
        // normal], start 1 step -1 skips B and returns A, while start 2 step 1 returns C. A start
        // of -1 or of the list size returns null at once.
        for (int i = start; i >= 0 && i < chapters.size(); i += step)
            if (chapters.get(i).getChapterType() == BooksChaptersModel.NORMAL_CHAPTER) return chapters.get(i);
        return null;
    }

    // ---------------------------------------------------------------- chapters

    public List<BooksChaptersModel> getChapters() {
        return chapters;
    }

    public LiveData<BooksChaptersModel> getCurrentChapter() {
        return currentChapter;
    }

    public LiveData<BooksChaptersModel> getChapterData() {
        return currentChapter;
    }

    public BooksChaptersModel getCurrentChapterValue() {
        return currentChapter.getValue();
    }

    public BooksChaptersModel getNextChapter() {
        // indexOf uses equals, so a current chapter that is missing from the list (or none at all)
        // gives -1 and no neighbour. For a current chapter at index 3, the search starts at index
        // 4.
        int index = chapters.indexOf(getCurrentChapterValue());
        return index < 0 ? null : firstReadable(index + 1, 1);
    }

    public BooksChaptersModel getPreviousChapter() {
        int index = chapters.indexOf(getCurrentChapterValue());
        return index < 0 ? null : firstReadable(index - 1, -1);
    }

    public boolean hasNextChapter() {
        return getNextChapter() != null;
    }

    public void openChapter(BooksChaptersModel chapter) {
        // Only normal chapters open; null or other types leave every field and event unchanged.
        if (chapter == null || chapter.getChapterType() != BooksChaptersModel.NORMAL_CHAPTER) return;
        setBookmarkStatus(true);
        // Each opened chapter gets a fresh highlight callback bound to it, replacing the previous
        // chapter's callback.
        callbackHelper = new Callback2Util(new ChapterHighlightCallback(this, chapter));
        currentChapter.setValue(chapter);
        // The page index is the chapter's position in the full published list, non-normal chapters
        // included.
        currentPageState.setValue(chapters.indexOf(chapter));
        // No text is fetched here; the chapter is only announced. Its content comes when
        // loadChapter runs.
        chapterChangedEvent.setValue(new Event<>(chapter));
    }

    public void selectAndOpenChapter(BooksChaptersModel chapter, boolean scrollToTop) {
        openChapter(chapter);
        if (scrollToTop) chapterLoadingEvent.setValue(new Event<>(true));
    }

    public void triggerOpenChapter() {
        openChapter(getCurrentChapterValue());
    }

    /** Loads the chapter the reader shows: its content when the user may read it, else its lock. */
    public void loadChapter(BooksChaptersModel chapter) {
        // Saves whatever currentChapter holds at this moment, before any other state changes.
        saveReadingState();
        openedAt = System.currentTimeMillis();
        reloadEvent.setValue(chapter);
        commentsEnabledState.setValue(!chapter.isEnableComment());
        // The narration feature is on only for chapters that have a narrator.
        featureEnabledState.setValue(chapter.getNarrator() != null);
        PublicationRepository.getInstance().fetchUserByUid(chapter.getUserUid())
                .addOnSuccessListener(authorEvent::setValue);
        // A chapter the user may not read (no access and not its owner) gets no content fetch.
        // Instead, viewedState turns false and the book goes out through bookEvent.
        if (!isChapterAccessible(chapter)) {
            viewedState.setValue(false);
            bookEvent.setValue(new Event<>(readingContext.book));
            return;
        }
        fetchChapterContent(chapter);
    }

    public void fetchChapterContent(BooksChaptersModel chapter) {
        if (chapter == null) return;
        setLoading(true);
        // Content already on the model is parsed directly. Otherwise the full chapter is fetched
        // and its content is copied onto this same object, so a later call finds it cached.
        if (!TextUtils.isEmpty(chapter.getContent())) {
            parseContent(chapter);
            return;
        }
        booksRepository.getSingleChapter(chapter.getUid())
                .addOnSuccessListener(full -> {
                    // A chapter that comes back missing is still parsed, with empty content after
                    // parseContent's null check.
                    if (full != null) chapter.setContent(full.getContent());
                    parseContent(chapter);
                })
                .addOnFailureListener(e -> {
                    // On failure the loading state is cleared and a message is shown; viewedState
                    // and chapterContent keep their old values.
                    setLoading(false);
                    showMessage(getApp().getString(com.evrovan.erudirereader.R.string.network_problem));
                });
    }

    public void parseContent(BooksChaptersModel chapter) {
        // Null content becomes an empty string before parsing.
        if (chapter.getContent() == null) chapter.setContent("");
        new CallbackAsyncTask<>(new BookContentLoadTask(this, false, chapter, new unnamed.Callback<List<ContentItem>>() {
            @Override
            public void onResult(List<ContentItem> items) {
                // Drops a result whose chapter is no longer current, for example when the user
                // moved to another chapter while this one parsed. This keeps stale items from
                // replacing the new chapter's content.
                if (!chapter.equals(getCurrentChapterValue())) return;
                if (highlightHelper != null) highlightHelper.refreshHighlights(chapter);
                viewedState.setValue(true);
                chapterContent.setValue(items);
                contentLoadedState.setValue(new Event<>(true));
                loadComments(chapter);
                // The pending passage is emitted after every parse of the current chapter until
                // getPendingRespond takes it.
                if (pendingRespond != null) responseEvent.setValue(new Event<>(pendingRespond));
            }
        })).execute(new BooksChaptersModel[]{chapter});  // the task reads its parameters as a chapter array
    }

    public void loadComments(BooksChaptersModel chapter) {
        // Fetches the three most popular comments of the chapter; a null list is published as an
        // empty one, so observers always get a list.
        commentRepository.getPopularComments(chapter.getCollection(), null, chapter.getUid(), 3, false, false)
                .addOnSuccessListener(list -> comments.setValue(list == null ? Collections.emptyList() : list));
    }

    /** A text item's tag: its section title, or "" for the last text of the chapter. */
    public Object formatItem(TextItem item, boolean last) {
        // Items that are neither last nor ContentItem get null, not an empty tag.
        return last ? "" : item instanceof ContentItem ? ((ContentItem) item).getTag() : null;
    }

    public String formatChapterTitle(BooksChaptersModel chapter) {
        if (chapter == null) return "";
        // Counts normal chapters up to and including the given one, so for [A normal, B header, C
        // normal], C gives "Chapter 2". A chapter missing from the list gets the total count of
        // normal chapters.
        int index = 0;
        for (BooksChaptersModel each : chapters) {
            if (each.getChapterType() == BooksChaptersModel.NORMAL_CHAPTER) index++;
            if (each.equals(chapter)) break;
        }
        return "Chapter " + index;
    }

    public boolean isChapterAccessible(BooksChaptersModel chapter) {
        // A chapter is readable when the access check passes or the current user owns it; null is
        // never accessible.
        return chapter != null && (AppUtils.canAccessModel(chapter, getApp())
                || HelperMethodUtil.isCurrentUser(chapter.getOwnerUid()));
    }

    public boolean isViewed() {
        return Boolean.TRUE.equals(viewedState.getValue());
    }

    public LiveData<Boolean> getViewedState() {
        return viewedState;
    }

    public boolean isDownloaded() {
        return readingContext.book != null && BookUtils.isBookDownloaded(readingContext.book);
    }

    public boolean isChapterLoaded() {
        return chapterLoaded;
    }

    public void setChapterLoaded(boolean loaded) {
        chapterLoaded = loaded;
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // BaseViewModel's constructor calls this before this class's fields are set
        if (loadingState != null) loadingState.setValue(loading);
    }

    public void showLoading() {
        // The full-screen loading event is sent only for the first load, before any book is known.
        if (readingContext.book == null) loadingEvent.setValue(new Event<>(true));
    }

    public void hideLoading() {
        loadingEvent.setValue(new Event<>(false));
    }

    public void triggerReload() {
        openChapterEvent.setValue(new Event<>(true));
    }

    public int getConnectionState() {
        return connectionState;
    }

    // ---------------------------------------------------------------- reading state

    public SharedPreferences getPreferences() {
        // One private file serves every book, with book uids as keys.
        return getApp().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Remembers the chapter being read, so the book opens there next time. */
    public void saveReadingState() {
        BooksChaptersModel chapter = getCurrentChapterValue();
        // Nothing is saved until both a book and a chapter are set; apply writes asynchronously.
        if (readingContext.book == null || chapter == null) return;
        getPreferences().edit().putString(readingContext.book.getUid(), chapter.getUid()).apply();
    }

    /** Keeps the reading XP and its countdown (the tracker saves them per user). */
    public void saveLastReadTime() {
        // Does nothing until getOptionsMenu has created the tracker.
        if (readingTracker != null) readingTracker.persistState();
    }

    /** The reading-XP panel the options button opens; its countdown feeds readTimeState. */
    public AccumulativeReading getOptionsMenu() {
        // Created on the first call and reused afterwards, so the countdown keeps its progress for
        // the life of the view model.
        if (readingTracker == null) readingTracker = new AccumulativeReading(readTimeState);
        return readingTracker;
    }

    /** The count the menu's chapter progress runs over: chapter N of this many. */
    public long getLastReadTime() {
        return chapters.size();
    }

    public void setScrollState(Parcelable state) {
        scrollState = state;
    }

    public Parcelable getScrollState() {
        return scrollState;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public int getSavedScrollOffset() {
        return savedScrollOffset;
    }

    public RespondData getPendingRespond() {
        // Read-once: the caller takes the passage and the field is cleared, which stops
        // parseContent from emitting it again.
        RespondData respond = pendingRespond;
        pendingRespond = null;
        return respond;
    }

    // ---------------------------------------------------------------- navigation

    public void navigateToWithData(Class<? extends BaseFragment> page, Object data) {
        // Recorded so initialize can send the same page to a recreated host.
        navigationTarget = page;
        navigationEvent.setValue(new Event<>(page, data));
    }

    /** Opens a chapter (from the menu) in the reader, or with null leaves the current page. */
    public void navigateTo(Object target) {
        // A chapter chosen from the menu first switches back to the reader page, then opens.
        if (target instanceof BooksChaptersModel) {
            navigateToReader();
            openChapter((BooksChaptersModel) target);
        } else if (target == null) {
            // Null only forgets the target; no navigation event is sent.
            navigationTarget = null;
        }
    }

    public void navigateToReader() {
        navigateToWithData(ReadBookFragment.class, null);
    }

    public void navigateToHighlight(Highlight highlight) {
        navigateToWithData(HighlightsFragment.class, highlight);
    }

    public Class<?> getNavigationTarget() {
        // Void.class is returned for no page, so callers can compare classes without a null check.
        return navigationTarget == null ? Void.class : navigationTarget;
    }

    /** A new text size (FontSizeBottomSheet keeps it): the reader's content is laid out again. */
    public void setPageEvent(int size) {
        triggerReload();
    }

    public void triggerFinish() {
        // The current chapter is saved before finishing, so the book reopens there.
        saveReadingState();
        finishEvent.setValue(new Event<>(true));
    }

    public void clearFinish() {
        // A null value leaves no event for a newly attached observer to receive.
        finishEvent.setValue(null);
    }

    public void checkReadPrompt() {
        readPromptEvent.setValue(new Event<>(true));
    }

    public void setBookmarkStatus(boolean closed) {
        bookmarkStatus.setValue(closed);
    }

    public void setMenuShown(boolean shown) {
        menuShown = shown;
    }

    public void setControlsHidden(boolean hidden) {
        controlsHidden = hidden;
        titleHidden.setValue(hidden);
    }

    public void toggleReadingMode() {
        contentMenuEvent.setValue(new Event<>(true));
    }

    public void markTipShown() {
        // Stored in the same reader preferences under its own key, beside the per-book chapter
        // uids.
        getPreferences().edit().putBoolean("readerTipShown", true).apply();
    }

    public void showSharedBookmarks() {
        requestMenuEvent.setValue(new Event<>(true));
    }

    public void promptComment() {
        // Unlike promptCommentIfEnabled, this does not check whether the chapter allows comments.
        commentPromptEvent.setValue(new Event<>(true, true));
    }

    public void promptCommentIfEnabled(boolean expand) {
        BooksChaptersModel chapter = getCurrentChapterValue();
        // Sent only when the current chapter allows comments; with expand false, the second value
        // is null rather than false.
        if (chapter != null && chapter.isEnableComment()) commentPromptEvent.setValue(new Event<>(true, expand ? true : null));
    }

    public void openComments() {
        promptComment();
    }

    /** The footer's shop button: a signed-in reader gets the wallet page (buying ecoins) in the reader. */
    public void requireLogin(BaseActivity activity) {
        if (!Profile.requireLogin(activity)) navigateToWithData(WalletAllFragment.class, null);
    }

    public void showMessage(String message) {
        messageEvent.setValue(new Event<>(message));
    }

    // ---------------------------------------------------------------- sharing and highlights

    public ShareEvent getShareEvent() {
        return shareEvent;
    }

    public void observeReadPrompt(LifecycleOwner owner, Observer<Event<String>> observer) {
        // The flag is raised before observing, so isEnabled turns true as soon as the observer
        // becomes active.
        shareEvent.active = true;
        shareEvent.observe(owner, observer);
    }

    public void stopObservingReadPrompt(LifecycleOwner owner) {
        shareEvent.active = false;
        // Removes every observer this owner has on the share event, not just one.
        shareEvent.removeObservers(owner);
    }

    /** Hands a chapter, section or passage to the page waiting in share mode. */
    public void shareBook(BaseFirestoreModel model) {
        // Ignored unless a started page is waiting in share mode.
        if (!shareEvent.isEnabled() || model == null) return;
        // The value is the model's share link, or its uid when it has none, paired with its title.
        shareEvent.setValue(new Event<>(model.getShareLink() == null ? model.getUid() : model.getShareLink(), model.getTitle()));
    }

    public void handleResponse(RespondData respond, Context context) {
        if (respond == null) return;
        // A passage in another known chapter is held and that chapter is opened; parseContent
        // emits the passage once that chapter's content is ready. A passage in the current
        // chapter, or in an unknown one, is emitted right away.
        BooksChaptersModel chapter = findChapter(respond.getContentUid());
        if (chapter != null && !chapter.equals(getCurrentChapterValue())) {
            pendingRespond = respond;
            openChapter(chapter);
        } else {
            responseEvent.setValue(new Event<>(respond));
        }
    }

    public void applyHighlight(Highlight highlight, boolean share) {
        if (share) {
            shareBook(highlight);
            return;
        }
        // The request carries the highlight's item id; whoever handles it calls back with the
        // matching item and its index. The callback then applies the highlight and moves the
        // reader to that index.
        highlightRequestEvent.setValue(new Event<>((item, index) -> {
            // Nothing happens if no item was found or no highlight manager exists yet.
            if (item == null || highlightHelper == null) return;
            highlightHelper.applyHighlight(highlight, item, true);
            highlightEvent.setValue(new Event<>(index));
            pageChangedEvent.setValue(new Event<>(index));
        }, highlight.getItemId()));
        setBookmarkStatus(true);
    }

    public HighlightBookmarkManager getHighlightHelper() {
        // Same lazy creation as onBookLoaded; whichever runs first decides whether the pending
        // passage is handed to the manager.
        if (highlightHelper == null) highlightHelper = pendingRespond == null ? new HighlightBookmarkManager(getApp()) : new HighlightBookmarkManager(getApp(), pendingRespond);
        return highlightHelper;
    }

    public Callback2Util getCallbackHelper() {
        return callbackHelper;
    }

    // ---------------------------------------------------------------- audio

    public void setMediaPlayer(ExoMediaPlayerService.PlayerBinder binder) {
        mediaPlayer = binder;
    }

    public ExoMediaPlayerService.PlayerBinder getMediaPlayer() {
        return mediaPlayer;
    }

    public Intent buildShareIntent(BooksChaptersModel chapter, BaseActivity activity) {
        BooksModel book = readingContext.book;
        // Without a loaded book, the book title and cover are passed as null.
        return AppUtils.buildMediaPlayerIntent(activity, chapter.getCollection(), chapter.getUid(), chapter.getTitle(),
                book == null ? null : book.getTitle(), chapter.getNarrator(), book == null ? null : book.getCoverImage());
    }

    public void toggleAudio(BaseActivity activity) {
        BooksChaptersModel chapter = getCurrentChapterValue();
        // Only a current chapter with a narrator can start the player.
        if (chapter == null || chapter.getNarrator() == null) return;
        shareIntentEvent.setValue(new Event<>(buildShareIntent(chapter, activity)));
    }

    public void setLoadingDialog(boolean shown, boolean dismissed) {
        // A new state is built every time; second and third stay false.
        LoadingDialogState state = new LoadingDialogState();
        state.first = shown;
        state.fourth = dismissed;
        loadingDialogEvent.setValue(state);
    }

    // ---------------------------------------------------------------- helpers for the bindings

    public ReadingContext getReadingContext() {
        return readingContext;
    }

    public ReadingContext getBookItem() {
        return readingContext;
    }

    public UserModel getCurrentUser() {
        return UserUtils.getCurrentUserModel();
    }

    public MenuHelper createMenuHelper(Context context, BooksChaptersModel chapter) {
        if (chapter == null) return null;
        // The context must belong to a BaseActivity, as the cast requires; the helper reports its
        // messages through messageEvent.
        MenuHelper helper = MenuHelper.of((BaseActivity) HelperMethodUtil.findHostActivity(context), messageEvent);
        helper.loadVoteState(chapter, true);
        return helper;
    }

    public UserFollowViewModel createChapterHelper(Context context, BooksChaptersModel chapter) {
        if (chapter == null) return null;
        UserFollowViewModel helper = UserFollowViewModel.create((BaseActivity) HelperMethodUtil.findHostActivity(context), messageEvent);
        helper.setFollowedUser(chapter);
        return helper;
    }

    /** Fills a book's cached view entity with the book it belongs to. */
    public static void setCommentMetadata(BooksModel book, ViewsEntity views) {
        if (book == null || views == null) return;
        // Copies the book's uid, collection and owner uid; contextOwner is true when the signed-in
        // user owns the book.
        views.contextUid = book.getUid();
        views.contentSource = book.getCollection();
        views.contextUserUid = book.getUserUid();
        views.contextOwner = HelperMethodUtil.isCurrentUser(book.getUserUid());
    }

    // ---------------------------------------------------------------- LiveData getters

    public LiveData<Event<Boolean>> getFinishEvent() { return finishEvent; }
    public LiveData<Event<Boolean>> getAccessDeniedEvent() { return accessDeniedEvent; }
    public LiveData<Event<Intent>> getShareIntentEvent() { return shareIntentEvent; }
    public LiveData<Event<PreviewRequest>> getPreviewEvent() { return previewEvent; }
    public LiveData<Event<Boolean>> getContentMenuEvent() { return contentMenuEvent; }
    public LiveData<Integer> getReadTimeState() { return readTimeState; }
    public LiveData<Event<Boolean>> getReadPromptEvent() { return readPromptEvent; }
    public LiveData<Event<BooksModel>> getBookEvent() { return bookEvent; }
    public LiveData<BooksChaptersModel> getSelectedChapterEvent() { return selectedChapterEvent; }
    public LiveData<Event<String>> getMessageEvent() { return messageEvent; }
    public LiveData<Event<Boolean>> getDownloadProgressEvent() { return downloadProgressEvent; }
    public LiveData<Event<Boolean>> getUnavailableEvent() { return unavailableEvent; }
    public LiveData<Event<Boolean>> getErrorEvent() { return errorEvent; }
    public LiveData<Event<Boolean>> getLoadingEvent() { return loadingEvent; }
    public LiveData<Event<Class<? extends BaseFragment>>> getNavigationEvent() { return navigationEvent; }
    /**
     * Starts false and follows every setLoading call made after construction.
     */
    public LiveData<Boolean> getLoadingState() { return loadingState; }
    public LiveData<Event<Boolean>> getSectionEvent() { return sectionEvent; }
    public LiveData<Event<Boolean>> getNextChapterEvent() { return nextChapterEvent; }
    public LiveData<Event<Boolean>> getRequestMenuEvent() { return requestMenuEvent; }
    public LiveData<Event<Boolean>> getTipEvent() { return tipEvent; }
    public LiveData<Event<String>> getStatusMessage() { return statusMessage; }
    public LiveData<BooksChaptersModel> getReloadEvent() { return reloadEvent; }
    public LiveData<Event<Integer>> getPageChangedEvent() { return pageChangedEvent; }
    public LiveData<Event<Boolean>> getOpenChapterEvent() { return openChapterEvent; }
    public LiveData<Event<RespondData>> getResponseEvent() { return responseEvent; }
    public LiveData<Event<BooksChaptersModel>> getChapterChangedEvent() { return chapterChangedEvent; }
    public LiveData<List<ContentItem>> getChapterContent() { return chapterContent; }
    public LiveData<Event<Boolean>> getScrollResetEvent() { return scrollResetEvent; }
    public LiveData<Event<Boolean>> getScrollLockEvent() { return scrollLockEvent; }
    public LiveData<Event<Boolean>> getCommentPromptEvent() { return commentPromptEvent; }
    public LiveData<Event<PropertyAnimatorBuilder.Callback>> getDialogEvent() { return dialogEvent; }
    public LiveData<Event<Boolean>> getContentLoadedState() { return contentLoadedState; }
    public LiveData<Event<Boolean>> getChapterLoadingEvent() { return chapterLoadingEvent; }
    public LiveData<Event<Integer>> getHighlightEvent() { return highlightEvent; }
    public LiveData<Event<HighlightBookmarkManager.IndexCallback>> getHighlightRequestEvent() { return highlightRequestEvent; }
    public LiveData<Integer> getCurrentPageState() { return currentPageState; }
    public LiveData<Boolean> getBookmarkStatus() { return bookmarkStatus; }
    public LiveData<Boolean> getTitleHidden() { return titleHidden; }
    public LiveData<Boolean> getFeatureEnabledState() { return featureEnabledState; }
    public LiveData<Boolean> getCommentsEnabledState() { return commentsEnabledState; }
    public LiveData<UserModel> getAuthorEvent() { return authorEvent; }
    public LiveData<UserModel> getOwnerState() { return ownerState; }
    public LiveData<List<CommentModel>> getComments() { return comments; }
    public LiveData<NativeAdModel> getNativeAd() { return nativeAd; }
    public LiveData<Event<CommentModel>> getCommentEvent() { return commentEvent; }
    /**
     * Never null: the field starts with a default state, and setLoadingDialog always sets a new
     * one.
     */
    public LiveData<LoadingDialogState> getLoadingDialogEvent() { return loadingDialogEvent; }
}
